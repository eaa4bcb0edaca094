/*
 * Binds the detail row's screenshot strip, description text and recommendation list into a
 * GameDetailAdapter ItemHolder, and sets those fields back to null on unbind.
 */
package com.cy.yyjia.mobilegameh5.aiwanzhijia.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy.yyjia.mobilegameh5.aiwanzhijia.R;

public class GameDetailAdapter$ItemHolder_ViewBinding implements Unbinder {
  private GameDetailAdapter.ItemHolder target;

  public GameDetailAdapter$ItemHolder_ViewBinding(GameDetailAdapter.ItemHolder target, View source) {
    this.target = target;

    target.llScreen = Utils.findRequiredViewAsType(source, R.id.ll_screen, "field 'llScreen'", LinearLayout.class);
    target.tvGameInstr = Utils.findRequiredViewAsType(source, R.id.tv_game_instr, "field 'tvGameInstr'", TextView.class);
    // The recommendation list is looked up under the tv_game_recommend id. The view there must be
    // a RecyclerView, or the lookup fails.
    target.rvGameRecommend = Utils.findRequiredViewAsType(source, R.id.tv_game_recommend, "field 'rvGameRecommend'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GameDetailAdapter.ItemHolder target = this.target;
    // Unbind works once; the second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llScreen = null;
    target.tvGameInstr = null;
    target.rvGameRecommend = null;
  }
}
