import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Runs Debian's aapt over the app's resources and those of the unzipped AARs
 * (args: AAR folder, framework-res.apk, target folder): R classes for the app and for every
 * library with resources, and the resource table that Robolectric loads.
 */
public class Aapt {
    public static void main(String[] args) throws Exception {
        File target = new File(args[2]);
        List<String> cmd = new ArrayList<>(Arrays.asList("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", "src/main/AndroidManifest.xml", "-I", args[1], "-S", "src/main/res", "-A", "src/main/assets"));
        StringBuilder packages = new StringBuilder();
        Pattern pkg = Pattern.compile("package=\"([^\"]+)\"");
        File[] aars = new File(args[0]).listFiles();
        Arrays.sort(aars);
        for (File aar : aars) {
            File res = new File(aar, "res");
            String[] content = res.list();
            if (content == null || content.length == 0) continue;
            Matcher m = pkg.matcher(new String(Files.readAllBytes(new File(aar, "AndroidManifest.xml").toPath()), "UTF-8"));
            if (!m.find()) continue;
            cmd.add("-S");
            cmd.add(res.getPath());
            packages.append(packages.length() == 0 ? "" : ":").append(m.group(1));
        }
        File r = new File(target, "generated-sources/r");
        r.mkdirs();
        cmd.addAll(Arrays.asList("--extra-packages", packages.toString(), "-J", r.getPath(),
                "-F", new File(target, "resources.ap_").getPath()));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");
    }
}
