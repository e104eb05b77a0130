/*
 * Build helper for the Maven + Robolectric recipe. Pure JDK 17, run by exec-maven-plugin with Java's
 * single-file source launcher:  java build-tools/AndroidRes.java <command> ...
 *
 *   unpack <aar-list-file> <aars-dir> <classes-dir>
 *       <aar-list-file> is what `dependency:build-classpath -DincludeTypes=aar` wrote (paths joined by the path
 *       separator).  Each AAR is unzipped to <aars-dir>/<group-tail>.<artifact>-<version>/ (res, manifest, R.txt,
 *       classes.jar) and the classes of its classes.jar and libs/*.jar are extracted into <classes-dir>.
 *
 *   aapt key=value ...   (keys: aars, work, manifest, res, assets, androidJar, frameworkRes, rOut, apk, testConfigOut,
 *                         package, maxResVersion, frameworkExtra, mkdirs)
 *       1. copies every AAR's res/ to <work>/libs/<name>/res, rewriting the few aapt2-only constructs that
 *          Debian's aapt (v1) rejects -- see fixValuesXml/expandMacros below;
 *       2. builds <work>/framework-ext.apk, a tiny resource package named "android" (package id 0x01) that
 *          declares framework attributes newer than the API-29 framework-res.apk (default: attr lStar, API 31),
 *          with the real resource ids read from android.R$attr in the android-all jar, and passes it to aapt as a
 *          second -I, so  <attr name="android:lStar"/>  (androidx.core >= 1.7) links without editing the library;
 *       3. runs aapt once: app res first, then the libraries as overlays; writes the app's R.java (-J), the
 *          resource APK (-F) and R.txt (--output-text-symbols);
 *       4. writes one R.java per library package holding only the symbols listed in that AAR's own R.txt,
 *          with the ids of the app's R.txt (what the Android Gradle Plugin does for non-namespaced libraries;
 *          aapt's own --extra-packages would write the whole table once per library);
 *       5. writes com/android/tools/test_config.properties for Robolectric.
 */
import java.io.*;
import java.lang.reflect.Field;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

public class AndroidRes {
    public static void main(String[] a) throws Exception {
        long t0 = System.currentTimeMillis();
        switch (a[0]) {
            case "unpack" -> unpack(Path.of(a[1]), Path.of(a[2]), Path.of(a[3]));
            case "aapt" -> aapt(args(a));
            default -> throw new IllegalArgumentException(a[0]);
        }
        System.out.printf("[AndroidRes] %s done in %d ms%n", a[0], System.currentTimeMillis() - t0);
    }

    static Map<String, String> args(String[] a) {
        Map<String, String> m = new HashMap<>();
        for (int i = 1; i < a.length; i++) { int e = a[i].indexOf('='); m.put(a[i].substring(0, e), a[i].substring(e + 1)); }
        return m;
    }

    // ---------------------------------------------------------------- unpack
    static void unpack(Path listFile, Path aarsDir, Path classesDir) throws IOException {
        String list = Files.readString(listFile).trim();
        Files.createDirectories(classesDir);
        int n = 0;
        for (String p : list.isEmpty() ? new String[0] : list.split(File.pathSeparator)) {
            Path aar = Path.of(p.trim());
            String name = aar.getParent().getParent().getParent().getFileName() + "." + aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path dir = aarsDir.resolve(name);
            Path stamp = dir.resolve(".unpacked");
            if (Files.exists(stamp) && Files.getLastModifiedTime(stamp).compareTo(Files.getLastModifiedTime(aar)) >= 0) continue;
            unzip(aar, dir, e -> true);
            for (Path jar : jarsOf(dir)) unzip(jar, classesDir, e -> !e.equals("META-INF/MANIFEST.MF")
                    && !e.endsWith("module-info.class") && !e.startsWith("META-INF/versions/"));
            Files.writeString(stamp, "");
            n++;
        }
        System.out.println("[AndroidRes] unpacked " + n + " AAR(s) into " + aarsDir + ", classes into " + classesDir);
    }

    static List<Path> jarsOf(Path aarDir) throws IOException {
        List<Path> jars = new ArrayList<>();
        if (Files.exists(aarDir.resolve("classes.jar"))) jars.add(aarDir.resolve("classes.jar"));
        if (Files.isDirectory(aarDir.resolve("libs")))
            try (Stream<Path> s = Files.list(aarDir.resolve("libs"))) { s.filter(x -> x.toString().endsWith(".jar")).sorted().forEach(jars::add); }
        return jars;
    }

    static void unzip(Path zip, Path dest, java.util.function.Predicate<String> keep) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                if (e.isDirectory() || !keep.test(e.getName())) continue;
                Path out = dest.resolve(e.getName()).normalize();
                if (!out.startsWith(dest)) throw new IOException("bad entry " + e.getName());
                Files.createDirectories(out.getParent());
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    // ---------------------------------------------------------------- aapt
    record Lib(String name, String pkg, Path dir) {}

    static void aapt(Map<String, String> o) throws Exception {
        Path work = Path.of(o.get("work"));
        for (String d : o.getOrDefault("mkdirs", "").split(",")) if (!d.isBlank()) Files.createDirectories(Path.of(d));
        Path libsRes = work.resolve("libs");
        deleteTree(libsRes);
        // 1. the libraries: package name (from the AAR's manifest) and a fixed-up copy of res/
        List<Lib> libs = new ArrayList<>();
        for (String d : o.get("aars").split(",")) {
            if (!Files.isDirectory(Path.of(d))) continue;
            try (Stream<Path> s = Files.list(Path.of(d))) {
                for (Path aar : s.sorted().collect(Collectors.toList())) {
                    Path mf = aar.resolve("AndroidManifest.xml");
                    if (!Files.exists(mf)) continue;
                    Matcher m = Pattern.compile("package\\s*=\\s*\"([^\"]+)\"").matcher(Files.readString(mf));
                    if (!m.find()) continue;
                    libs.add(new Lib(aar.getFileName().toString(), m.group(1), aar));
                }
            }
        }
        List<Path> resDirs = new ArrayList<>();
        for (Lib lib : libs) {
            Path res = lib.dir.resolve("res");
            if (!Files.isDirectory(res) || isEmptyTree(res)) continue;
            Path copy = libsRes.resolve(lib.name).resolve("res");
            copyRes(res, copy);
            resDirs.add(copy);
        }
        // 2. framework extension package (symbols newer than the API-29 framework-res.apk)
        Path ext = frameworkExt(work, Path.of(o.get("androidJar")), o.getOrDefault("frameworkExtra", "attr:lStar:float"));
        // 3. one aapt run
        Path rOut = Path.of(o.get("rOut"));
        deleteTree(rOut);
        Files.createDirectories(rOut);
        Path apk = Path.of(o.get("apk"));
        Files.createDirectories(apk.getParent());
        Path symbols = work.resolve("symbols");
        Files.createDirectories(symbols);
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--max-res-version", o.getOrDefault("maxResVersion", "29"),
                "-M", o.get("manifest"), "-S", o.get("res")));
        for (Path r : resDirs) { cmd.add("-S"); cmd.add(r.toString()); }
        String assets = o.get("assets");
        if (assets != null && Files.isDirectory(Path.of(assets))) { cmd.add("-A"); cmd.add(assets); }
        cmd.addAll(List.of("-I", o.get("frameworkRes"), "-I", ext.toString(),
                "-J", rOut.toString(), "-F", apk.toString(), "--output-text-symbols", symbols.toString()));
        Files.writeString(work.resolve("aapt-command.txt"), String.join(" ", cmd) + "\n");
        run(cmd, work);
        // 4. library R classes from the app's R.txt, restricted to each library's own R.txt
        String appPkg = o.get("package");
        Map<String, String> table = readSymbols(symbols.resolve("R.txt"));
        Set<String> done = new HashSet<>(Set.of(appPkg));
        int nR = 0;
        for (Lib lib : libs) {
            if (!done.add(lib.pkg)) continue;
            Path libRtxt = lib.dir.resolve("R.txt");
            Set<String> wanted = Files.exists(libRtxt) ? readSymbols(libRtxt).keySet() : Set.of();
            if (wanted.isEmpty()) continue;
            writeR(lib.pkg, table, wanted, rOut);
            nR++;
        }
        // 5. Robolectric's build-system API file
        Path tc = Path.of(o.get("testConfigOut")).resolve("com/android/tools/test_config.properties");
        Files.createDirectories(tc.getParent());
        Files.writeString(tc, "# written by build-tools/AndroidRes.java; read by Robolectric (RobolectricTestRunner)\n"
                + "android_merged_manifest=" + Path.of(o.get("manifest")).toAbsolutePath() + "\n"
                + "android_resource_apk=" + apk.toAbsolutePath() + "\n"
                + "android_custom_package=" + appPkg + "\n");
        System.out.println("[AndroidRes] aapt linked app res + " + resDirs.size() + " library res dirs; R classes: "
                + appPkg + " + " + nR + " library packages");
    }

    static boolean isEmptyTree(Path dir) throws IOException {
        try (Stream<Path> s = Files.walk(dir)) { return s.noneMatch(Files::isRegularFile); }
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            for (Path x : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(x);
        }
    }

    static void run(List<String> cmd, Path work) throws Exception {
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        int rc = p.waitFor();
        // aapt warns about the extension package's entry counts; that is expected noise.
        String shown = out.lines().filter(l -> !l.contains("entry count inconsistent") && !l.contains("is beyond type entryCount"))
                .collect(Collectors.joining("\n"));
        if (!shown.isBlank()) System.out.println(shown);
        if (rc != 0) throw new IllegalStateException("aapt failed (" + rc + "); command in " + work.resolve("aapt-command.txt"));
    }

    // ---- res copy with the aapt2 -> aapt fix-ups
    static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>\\s*", Pattern.DOTALL);
    static final Pattern FRACTION_DIMEN = Pattern.compile("<dimen\\s+name=\"([^\"]+)\"\\s*>\\s*([-0-9.]+%p?)\\s*</dimen>");
    static final Pattern ANDROID_ATTR_FORMAT =
            Pattern.compile("(<attr\\b[^>]*?)\\s+format=\"[^\"]*\"([^>]*?\\bname=\"android:[^\"]+\"[^>]*>)");

    static void copyRes(Path res, Path copy) throws IOException {
        List<Path> files;
        try (Stream<Path> s = Files.walk(res)) { files = s.filter(Files::isRegularFile).sorted().collect(Collectors.toList()); }
        // aapt2 <macro> (Material >= 1.6): collect the library's macros first, then inline them everywhere.
        Map<String, String> macros = new HashMap<>();
        Map<Path, String> texts = new LinkedHashMap<>();
        for (Path f : files) {
            if (!f.toString().endsWith(".xml")) continue;
            String t = Files.readString(f, StandardCharsets.UTF_8);
            if (f.getParent().getFileName().toString().startsWith("values")) {
                Matcher m = MACRO.matcher(t);
                while (m.find()) macros.put(m.group(1), m.group(2).trim());
                t = MACRO.matcher(t).replaceAll("");
                t = fixValuesXml(t);
            }
            texts.put(f, t);
        }
        for (Path f : files) {
            Path out = copy.resolve(res.relativize(f).toString());
            Files.createDirectories(out.getParent());
            String t = texts.get(f);
            if (t == null) { Files.copy(f, out); continue; }
            if (!macros.isEmpty()) t = expandMacros(t, macros);
            // aapt2 resolves  app:checkedButton="@id/x"  when x is declared (@+id/x) further down the same layout;
            // aapt does not ("No resource found"). In XML files outside values/, "@+id/x" is valid wherever
            // "@id/x" is and declares the id if needed.
            if (!f.getParent().getFileName().toString().startsWith("values")) t = t.replace("=\"@id/", "=\"@+id/");
            Files.writeString(out, t, StandardCharsets.UTF_8);
        }
    }

    static String expandMacros(String t, Map<String, String> macros) {
        for (int depth = 0; depth < 10 && t.contains("@macro/"); depth++) {
            Matcher m = Pattern.compile("@macro/([A-Za-z0-9_.]+)").matcher(t);
            StringBuilder sb = new StringBuilder();
            while (m.find()) {
                String v = macros.get(m.group(1));
                if (v == null) throw new IllegalStateException("unknown macro " + m.group(1));
                m.appendReplacement(sb, Matcher.quoteReplacement(v));
            }
            m.appendTail(sb);
            t = sb.toString();
        }
        return t;
    }

    static String fixValuesXml(String t) {
        // aapt2 accepts <id name="x"/>; aapt wants <item type="id" name="x"/>.
        t = t.replaceAll("<id(\\s)", "<item type=\"id\"$1").replace("</id>", "</item>");
        // <attr format="dimension" name="android:translationX"/> inside a <declare-styleable> (ConstraintLayout 2.1):
        // aapt2 ignores a format given to a framework attribute, aapt reads it as a redefinition and stops with
        // 'Attribute "android:translationX" has already been defined'. The framework's own format applies anyway.
        t = ANDROID_ATTR_FORMAT.matcher(t).replaceAll("$1$2");
        // <dimen name="x">30%</dimen> (Material 1.12): aapt2 takes a fraction in <dimen>, aapt says
        // "Fraction types not allowed"; the aapt spelling of the same resource is <item type="dimen" format="fraction">.
        return FRACTION_DIMEN.matcher(t).replaceAll("<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
    }

    // ---- framework extension: android attrs newer than API 29, ids from android-all's android.R$attr
    static Path frameworkExt(Path work, Path androidJar, String spec) throws Exception {
        Path dir = work.resolve("framework-ext");
        deleteTree(dir);
        Files.createDirectories(dir.resolve("res/values"));
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        try (URLClassLoader cl = new URLClassLoader(new URL[]{androidJar.toUri().toURL()}, null)) {
            for (String item : spec.split(",")) {
                String[] p = item.trim().split(":");           // type:name:format
                Field f = cl.loadClass("android.R$" + p[0]).getField(p[1]);
                int id = f.getInt(null);
                if (p[0].equals("attr")) xml.append(String.format("  <attr name=\"%s\" format=\"%s\"/>%n", p[1], p[2]));
                xml.append(String.format("  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>%n", p[0], p[1], id));
            }
        }
        Files.writeString(dir.resolve("res/values/public.xml"), xml.append("</resources>\n"));
        Files.writeString(dir.resolve("AndroidManifest.xml"),
                "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"android\"/>\n");
        Path apk = work.resolve("framework-ext.apk");
        run(List.of("aapt", "package", "-f", "-x", "-M", dir.resolve("AndroidManifest.xml").toString(),
                "-S", dir.resolve("res").toString(), "-F", apk.toString()), work);
        return apk;
    }

    // ---- R.txt -> R.java
    // R.txt lines: "int attr foo 0x7f010000" / "int[] styleable Foo { 0x7f010000, 0x7f010001 }" / "int styleable Foo_bar 1"
    static Map<String, String> readSymbols(Path rtxt) throws IOException {
        Map<String, String> m = new LinkedHashMap<>();
        for (String line : Files.readAllLines(rtxt)) {
            String[] p = line.trim().split(" ", 4);
            if (p.length < 4) continue;
            m.put(p[1] + " " + p[2], p[0] + " " + p[3]);   // key "type name" -> "javaType value"
        }
        return m;
    }

    static void writeR(String pkg, Map<String, String> table, Set<String> wanted, Path rOut) throws IOException {
        Map<String, StringBuilder> types = new TreeMap<>();
        for (String key : wanted) {
            String v = table.get(key);
            String[] k = key.split(" ");
            if (v == null) {   // a symbol whose resource aapt did not keep (e.g. only in a -v31 folder): keep the field
                v = k[0].equals("styleable") && !k[1].contains("_") ? "int[] { }" : "int 0";
            }
            String[] jv = v.split(" ", 2);
            types.computeIfAbsent(k[0], x -> new StringBuilder()).append(String.format("    public static %s %s = %s;%n",
                    jv[0], k[1], jv[0].equals("int[]") ? "new int[]" + jv[1] : jv[1]));
        }
        StringBuilder java = new StringBuilder("/* generated by build-tools/AndroidRes.java from R.txt */\npackage " + pkg + ";\n\npublic final class R {\n");
        for (var e : types.entrySet())
            java.append("  public static final class ").append(e.getKey()).append(" {\n").append(e.getValue()).append("  }\n");
        Path f = rOut.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(f.getParent());
        Files.writeString(f, java.append("}\n"));
    }
}
