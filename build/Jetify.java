/*
 * Pairs each .aar in the source folder with a same-named file in the destination folder, then
 * hands the whole set to one Jetifier processor built from the library's default mapping config.
 */
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

/** Rewrites android.support references in the copied AARs (args: from dir, to dir) to AndroidX. */
public class Jetify {
    public static void main(String[] args) {
        File to = new File(args[1]);
        to.mkdirs();
        Set<FileMapping> mappings = new HashSet<>();
        // Only names ending in .aar are taken, so other files in the source folder are not copied.
        for (File aar : new File(args[0]).listFiles((d, n) -> n.endsWith(".aar"))) {
            mappings.add(new FileMapping(aar, new File(to, aar.getName())));
        }
        Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(),
                false, false, true, false, false, null).transform2(mappings, true, false);
    }
}
