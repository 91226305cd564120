/*
 * Rewrites every unpacked library's resources so the old aapt can compile them, then runs one aapt
 * package command and records the result paths for Robolectric tests. main parses key=value
 * arguments and reads the framework attribute names through frameworkAttrs before it clears the
 * work directory. It then walks each library with copyRes, which sends values XML to fixValues and
 * other XML to fixXmlFile. The static PLACEHOLDERS set is filled by fixValues while libraries are
 * copied and is read only after the loop, so the placeholder directory has to be written after
 * every copy and before aapt runs.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;

/**
 * Single-file program (java tools/Aapt.java key=value ...) run by exec-maven-plugin in generate-sources.
 * 1. copies every unpacked AAR's res/ to work/, rewritten for Debian's aapt (v1, Android 10):
 *    aapt2-only <id name=..> becomes <item type="id">, duplicate attrs inside a declare-styleable are dropped,
 *    format= is dropped from android: attrs in styleables; android: attributes that framework-res (API 29)
 *    doesn't have (android:lStar, ...) are dropped from style items and XML files, and inside styleables
 *    become local placeholder attrs android_<name> so R.styleable.X_android_<name> still exists;
 * 2. runs aapt package: R.java for the app and (--extra-packages) every AAR package into gen/,
 *    and the compiled resource table + assets into apk (resources.ap_, read by Robolectric);
 * 3. writes com/android/tools/test_config.properties for Robolectric.
 */
public class Aapt {
    /**
     * Matches only a self-closing or empty id element; group 1 is the id name, which fixValues
     * reuses as $1, so <id name="foo"/> becomes <item type="id" name="foo"/>.
     */
    static final Pattern ID_TAG = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*(/>|>\\s*</id>)");
    /**
     * Lazy and DOTALL, so each declare-styleable in a file is matched on its own; group 1 is the
     * body between the tags.
     */
    static final Pattern STYLEABLE = Pattern.compile("(?s)<declare-styleable\\b[^>]*>(.*?)</declare-styleable>");
    /**
     * Also takes the attr's indentation and trailing newline, so dropping a match leaves no blank
     * line; group 1 is the name, including any android: prefix.
     */
    static final Pattern ATTR_REF = Pattern.compile("[ \\t]*<attr\\b[^>]*?\\bname=\"([^\"]+)\"[^>]*?(/>|>.*?</attr>)[ \\t]*\\r?\\n?", Pattern.DOTALL);
    /**
     * Group 1 is the attribute name without its android: prefix, which is the form stored in the
     * framework set.
     */
    static final Pattern ITEM_ANDROID = Pattern.compile("(?s)[ \\t]*<item\\s+name=\"android:([A-Za-z0-9_]+)\"[^>]*>.*?</item>[ \\t]*\\r?\\n?");
    /**
     * Takes the whitespace in front of the attribute too, so removing a match leaves no stray
     * spaces.
     */
    static final Pattern XML_ANDROID_ATTR = Pattern.compile("\\s+android:([A-Za-z0-9_]+)\\s*=\\s*\"[^\"]*\"");

    /**
     * Sorted, so the placeholder file lists names in a stable order; shared by every copyRes call
     * in one run.
     */
    static final Set<String> PLACEHOLDERS = new TreeSet<>();

    public static void main(String[] argv) throws Exception {
        Map<String, String> a = new HashMap<>();
        // Splits at the first '=', so a value may itself contain '='; a repeated key keeps its
        // last value, and an argument with no '=' makes substring throw.
        for (String s : argv) { int i = s.indexOf('='); a.put(s.substring(0, i), s.substring(i + 1)); }
        String aapt = a.getOrDefault("aapt", "aapt");
        Path fw = Paths.get(a.getOrDefault("framework", "/usr/share/android-framework-res/framework-res.apk"));
        // A required key that is missing gives Paths.get a null, which throws
        // NullPointerException.
        Path manifest = Paths.get(a.get("manifest")), res = Paths.get(a.get("res")), assets = Paths.get(a.get("assets"));
        Path aars = Paths.get(a.get("aars")), work = Paths.get(a.get("work")), gen = Paths.get(a.get("gen"));
        Path apk = Paths.get(a.get("apk")), testConfig = Paths.get(a.get("testConfig"));
        if (!Files.exists(fw)) throw new IllegalStateException(fw + " missing: apt-get install aapt android-framework-res");

        // Read before the work directory is deleted and recreated.
        Set<String> fwAttrs = frameworkAttrs(aapt, fw, work.resolve("framework-attrs.txt"));
        // Clears the rewritten copies of the last run, so a library that is gone no longer adds a
        // -S directory.
        deleteTree(work);
        Files.createDirectories(work);
        List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay",
                "-M", manifest.toString(), "-I", fw.toString(), "-J", gen.toString(), "-F", apk.toString()));
        // The app's own res comes first; aapt takes the first match from left to right, so app
        // resources win over library resources with the same name.
        cmd.add("-S"); cmd.add(res.toString());
        Set<String> packages = new TreeSet<>();
        List<Path> libs;
        // Sorted, so the order of the library -S directories, and with it their precedence, is the
        // same on every run.
        try (Stream<Path> s = Files.list(aars)) { libs = s.filter(Files::isDirectory).sorted().collect(Collectors.toList()); }
        for (Path lib : libs) {
            Path m = lib.resolve("AndroidManifest.xml");
            Path rtxt = lib.resolve("R.txt");
            // A directory without a manifest is skipped completely, its res included.
            if (!Files.exists(m)) continue;
            Matcher pm = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(m));
            boolean hasR = Files.exists(rtxt) && Files.size(rtxt) > 0;
            // A package gets an R class only if the manifest has a package= and R.txt is
            // non-empty; only the first package= in the manifest text counts.
            if (pm.find() && hasR) packages.add(pm.group(1));
            if (Files.isDirectory(lib.resolve("res"))) {
                Path out = work.resolve(lib.getFileName()).resolve("res");
                copyRes(lib.resolve("res"), out, fwAttrs);
                cmd.add("-S"); cmd.add(out.toString());
            }
        }
        if (!PLACEHOLDERS.isEmpty()) {
            // Written under work and added as the last -S directory, after all libraries.
            Path ph = work.resolve("zz-placeholder-attrs/res/values/placeholder_attrs.xml");
            Files.createDirectories(ph.getParent());
            StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
            for (String n : PLACEHOLDERS)
                sb.append("    <attr name=\"android_").append(n).append("\" format=\"reference|string|integer|boolean|color|float|dimension|fraction\"/>\n");
            Files.writeString(ph, sb.append("</resources>\n").toString());
            cmd.add("-S"); cmd.add(work.resolve("zz-placeholder-attrs/res").toString());
            System.out.println("[Aapt] framework attrs newer than framework-res.apk, kept as local placeholders: " + PLACEHOLDERS);
        }
        String appPkg = manifestPackage(manifest);
        // The app's R comes from the manifest package through -J, so it is kept out of the extra
        // packages.
        packages.remove(appPkg);
        // Joined with ':', for example {a.b, c.d} becomes "a.b:c.d".
        if (!packages.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", packages)); }
        if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
        Files.createDirectories(gen);
        Files.createDirectories(apk.getParent());
        // inheritIO sends aapt's output and errors straight to the build log.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        int rc = p.waitFor();
        if (rc != 0) throw new IllegalStateException("aapt failed (" + rc + "): " + String.join(" ", cmd));

        Files.createDirectories(testConfig.getParent());
        Properties tc = new Properties();
        // Absolute paths, so the properties stay valid whatever the tests' working directory is.
        tc.setProperty("android_merged_manifest", manifest.toAbsolutePath().toString());
        tc.setProperty("android_merged_resources", res.toAbsolutePath().toString());
        tc.setProperty("android_merged_assets", assets.toAbsolutePath().toString());
        tc.setProperty("android_resource_apk", apk.toAbsolutePath().toString());
        tc.setProperty("android_custom_package", appPkg);
        try (Writer w = Files.newBufferedWriter(testConfig)) { tc.store(w, "generated by tools/Aapt.java"); }
        System.out.println("[Aapt] R for " + appPkg + " + " + packages.size() + " library packages -> " + gen + "; " + apk);
    }

    static String manifestPackage(Path manifest) throws IOException {
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
        if (!m.find()) throw new IllegalStateException("no package= in " + manifest);
        return m.group(1);
    }

    /** android:attr names known to the framework-res.apk aapt links against. */
    static Set<String> frameworkAttrs(String aapt, Path fw, Path cache) throws Exception {
        Set<String> out = new HashSet<>();
        // stderr is merged into stdout, so a single reader drains both streams; lines that are not
        // attr specs are ignored.
        Process p = new ProcessBuilder(aapt, "dump", "resources", fw.toString()).redirectErrorStream(true).start();
        Pattern sp = Pattern.compile("spec resource 0x[0-9a-f]+ android:attr/([A-Za-z0-9_]+)");
        try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8))) {
            for (String line; (line = r.readLine()) != null; ) { Matcher m = sp.matcher(line); if (m.find()) out.add(m.group(1)); }
        }
        p.waitFor();
        // The exit code is not checked; a dump with fewer than 1000 attribute names is treated as
        // failed.
        if (out.size() < 1000) throw new IllegalStateException("could not read attrs of " + fw);
        return out;
    }

    static void copyRes(Path from, Path to, Set<String> fwAttrs) throws IOException {
        try (Stream<Path> s = Files.walk(from)) {
            // Files.walk gives a directory before its contents, so its output directory exists
            // before any file is written into it.
            for (Path f : (Iterable<Path>) s::iterator) {
                Path out = to.resolve(from.relativize(f).toString());
                if (Files.isDirectory(f)) { Files.createDirectories(out); continue; }
                String name = f.getFileName().toString();
                // Only the immediate parent folder counts, so values, values-v21 and values-night
                // all go through fixValues.
                String dir = f.getParent().getFileName().toString();
                // Images and other non-XML files are copied byte for byte.
                if (!name.endsWith(".xml")) { Files.copy(f, out, StandardCopyOption.REPLACE_EXISTING); continue; }
                String x = Files.readString(f, StandardCharsets.UTF_8);
                x = dir.startsWith("values") ? fixValues(x, fwAttrs) : fixXmlFile(x, fwAttrs);
                Files.writeString(out, x, StandardCharsets.UTF_8);
            }
        }
    }

    static String fixValues(String x, Set<String> fwAttrs) {
        x = ID_TAG.matcher(x).replaceAll("<item type=\"id\" name=\"$1\"/>");
        Matcher m = STYLEABLE.matcher(x);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            String body = m.group(1);
            Set<String> seen = new HashSet<>();
            Matcher am = ATTR_REF.matcher(body);
            StringBuilder nb = new StringBuilder();
            while (am.find()) {
                String n = am.group(1);
                // substring(8) strips the 8 characters of "android:".
                boolean unknownAndroid = n.startsWith("android:") && !fwAttrs.contains(n.substring(8));
                String keep = am.group();
                if (unknownAndroid) {
                    // keep R.styleable.<Styleable>_android_<attr> (AAR code reads it): local placeholder attr android_<attr>
                    PLACEHOLDERS.add(n.substring(8));
                    // For example, <attr name="android:lStar" format="float"/> becomes <attr
                    // name="android_lStar"/>, and its single definition comes from the placeholder
                    // file; unknownAndroid is then cleared so the renamed attr is kept.
                    keep = keep.replaceFirst("name=\"android:", "name=\"android_").replaceAll("\\s+format=\"[^\"]*\"", "");
                    unknownAndroid = false;
                }
                if (n.startsWith("android:")) keep = keep.replaceAll("\\s+format=\"[^\"]*\"", ""); // can't redefine a framework attr
                // seen is new for each styleable and keyed on the original name, so only a repeat
                // inside the same styleable is dropped.
                am.appendReplacement(nb, (!seen.add(n) || unknownAndroid) ? "" : Matcher.quoteReplacement(keep));
            }
            am.appendTail(nb);
            String whole = m.group();
            m.appendReplacement(sb, Matcher.quoteReplacement(whole.replace(body, nb.toString())));
        }
        m.appendTail(sb);
        x = sb.toString();
        Matcher im = ITEM_ANDROID.matcher(x);
        sb = new StringBuilder();
        while (im.find()) im.appendReplacement(sb, fwAttrs.contains(im.group(1)) ? Matcher.quoteReplacement(im.group()) : "");
        im.appendTail(sb);
        return sb.toString();
    }

    static String fixXmlFile(String x, Set<String> fwAttrs) {
        // "@id/title" becomes "@+id/title"; text that is already "@+id/" does not match "\"@id/"
        // and stays as it is.
        x = x.replace("\"@id/", "\"@+id/"); // aapt2 takes ids first declared further down the file, aapt v1 only @+id
        Matcher m = XML_ANDROID_ATTR.matcher(x);
        StringBuilder sb = new StringBuilder();
        while (m.find()) m.appendReplacement(sb, fwAttrs.contains(m.group(1)) ? Matcher.quoteReplacement(m.group()) : "");
        m.appendTail(sb);
        return sb.toString();
    }

    static void deleteTree(Path p) throws IOException {
        // A missing directory is a no-op.
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // Reverse order lists children before their parents, so each directory is already
            // empty when it is deleted.
            for (Path f : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(f);
        }
    }
}
