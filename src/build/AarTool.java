// Build step run by exec-maven-plugin: unpacks the classes of AAR dependencies onto the class path
// (target/classes for main ones, target/test-classes for test-only ones) and runs aapt once to make
// R.java and the resources APK that Robolectric loads. Arguments are key=value.
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

public class AarTool {
    public static void main(String[] args) throws Exception {
        Map<String, String> a = new HashMap<>();
        // Each argument is split at its first '=', so "a=b=c" gives key a and value "b=c". A later
        // argument with the same key replaces an earlier one, and an argument with no '=' makes
        // substring throw.
        for (String s : args) { int i = s.indexOf('='); a.put(s.substring(0, i), s.substring(i + 1)); }
        // Every key except stubPackages, stubRes, assets and testConfig is read here or below
        // without a containsKey check, so each of them must be passed.
        Path aarMain = Paths.get(a.get("aarMain")), aarAll = Paths.get(a.get("aarAll")), work = Paths.get(a.get("work"));
        Path classes = Paths.get(a.get("classes")), testClasses = Paths.get(a.get("testClasses"));
        List<String> resDirs = new ArrayList<>();
        TreeSet<String> packages = new TreeSet<>();
        List<Path> aars = new ArrayList<>();
        try (DirectoryStream<Path> ds = Files.newDirectoryStream(aarAll, "*.aar")) { for (Path p : ds) aars.add(p); }
        // Directory listing order is unspecified, so the list is sorted by path. This fixes the
        // order in which AARs are unpacked onto the shared targets and in which their res folders
        // reach aapt.
        Collections.sort(aars);
        Pattern pkg = Pattern.compile("package\\s*=\\s*\"([^\"]+)\"");
        for (Path aar : aars) {
            // Each AAR gets its own folder under work, named after the file without ".aar". The
            // folder is emptied first so nothing from an earlier run stays.
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path dir = work.resolve(name);
            delete(dir);
            unzip(aar, dir, false);
            // An AAR counts as main when a file with the same name also sits in aarMain; every
            // other AAR goes to the test class path.
            boolean main = Files.exists(aarMain.resolve(aar.getFileName()));
            Path target = main ? classes : testClasses;
            Files.createDirectories(target);
            // META-INF is skipped for jars. REPLACE_EXISTING in unzip lets a later jar overwrite
            // same-named class files from an earlier one.
            if (Files.exists(dir.resolve("classes.jar"))) unzip(dir.resolve("classes.jar"), target, true);
            Path libs = dir.resolve("libs");
            if (Files.isDirectory(libs)) try (DirectoryStream<Path> ds = Files.newDirectoryStream(libs, "*.jar")) { for (Path j : ds) unzip(j, target, true); }
            Path res = dir.resolve("res");
            // Only main AARs feed aapt, and only when res holds at least one regular file rather
            // than just empty folders. The manifest's package attribute, if the regex finds one,
            // joins the extra packages.
            if (main && Files.isDirectory(res) && hasFiles(res)) {
                resDirs.add(res.toString());
                Matcher m = pkg.matcher(new String(Files.readAllBytes(dir.resolve("AndroidManifest.xml")), "UTF-8"));
                if (m.find()) packages.add(m.group(1));
            }
        }
        if (a.containsKey("stubPackages")) packages.addAll(Arrays.asList(a.get("stubPackages").split(":")));
        // The TreeSet keeps names sorted and unique. The app's own package is removed so it is not
        // listed again among the extra packages.
        packages.remove(a.get("package"));
        Path gen = Paths.get(a.get("gen"));
        // gen is wiped so R files of packages no longer listed do not linger.
        delete(gen);
        Files.createDirectories(gen);
        Files.createDirectories(Paths.get(a.get("apk")).getParent());
        List<String> cmd = new ArrayList<>(Arrays.asList(a.get("aapt"), "package", "-f", "-m", "--auto-add-overlay",
                "-M", a.get("manifest"), "-I", a.get("framework"), "-S", a.get("res")));
        if (a.containsKey("stubRes") && Files.isDirectory(Paths.get(a.get("stubRes")))) { cmd.add("-S"); cmd.add(a.get("stubRes")); }
        for (String r : resDirs) { cmd.add("-S"); cmd.add(r); }
        if (a.containsKey("assets") && Files.isDirectory(Paths.get(a.get("assets")))) { cmd.add("-A"); cmd.add(a.get("assets")); }
        // Names are joined with ':', so {a.b, c.d} gives "a.b:c.d". With no packages an empty
        // argument is passed.
        cmd.add("--extra-packages"); cmd.add(String.join(":", packages));
        cmd.addAll(Arrays.asList("-J", gen.toString(), "-F", a.get("apk")));
        // inheritIO sends aapt's output to the build console. waitFor blocks until aapt exits, and
        // any non-zero code fails the step.
        int rc = new ProcessBuilder(cmd).inheritIO().start().waitFor();
        if (rc != 0) throw new IllegalStateException("aapt failed: " + rc);
        if (a.containsKey("testConfig")) {
            Path cfg = Paths.get(a.get("testConfig"));
            Files.createDirectories(cfg.getParent());
            Files.write(cfg, Arrays.asList("android_resource_apk=" + Paths.get(a.get("apk")).toAbsolutePath(),
                    "android_merged_manifest=" + Paths.get(a.get("manifest")).toAbsolutePath(),
                    "android_custom_package=" + a.get("package")));
        }
    }

    /**
     * True as soon as a regular file is found at any depth; a tree of folders only gives false.
     */
    static boolean hasFiles(Path dir) throws IOException {
        try (java.util.stream.Stream<Path> s = Files.walk(dir)) { return s.anyMatch(Files::isRegularFile); }
    }

    static void delete(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (java.util.stream.Stream<Path> s = Files.walk(p)) {
            // Reverse order puts each child before its parent ("w/a/b", then "w/a", then "w"), so
            // every folder is empty when it is deleted.
            for (Path x : (Iterable<Path>) s.sorted(Comparator.reverseOrder())::iterator) Files.delete(x);
        }
    }

    static void unzip(Path zip, Path to, boolean skipMeta) throws IOException {
        Path root = to.toAbsolutePath().normalize();
        try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                if (skipMeta && e.getName().startsWith("META-INF/")) continue;
                // Entry names are resolved against the normalised absolute root. A name such as
                // "../x" lands outside the root and aborts with an IOException, after the entries
                // before it were already written.
                Path out = root.resolve(e.getName()).normalize();
                if (!out.startsWith(root)) throw new IOException("bad entry " + e.getName());
                if (e.isDirectory()) { Files.createDirectories(out); continue; }
                // A zip need not hold entries for folders, so each file's parent is made here.
                Files.createDirectories(out.getParent());
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }
}
