// Stand-in for LitePal 2.x's LitePalSupport model base: save() inserts the model as a new row.
package org.litepal.crud;

import org.litepal.LitePal;

public class LitePalSupport {

    public boolean save() {
        return LitePal.getDatabase(getClass()).insert(LitePal.table(getClass()), null, LitePal.values(this)) != -1;
    }
}
