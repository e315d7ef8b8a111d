/* Build helper run by the pom (exec-maven-plugin, generate-sources): unpacks the AARs, runs aapt for R and
 * resources.ap_, and writes Robolectric's test_config.properties. */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.MessageDigest;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Everything happens in one pass of main: check the stamp, read Maven's dependency tree, pick one
 * version per artifact, resolve those exact files, merge classes into the two output folders, then
 * run aapt and write the test config. main sets the static paths first, and the helpers read them.
 */
public class AndroidPrep {
    static Path base, target, out, repo;
    static String mvn;
    static boolean offline;

    public static void main(String[] argv) throws Exception {
        Map<String, String> opt = new HashMap<>();
        Map<String, String> pins = new HashMap<>();
        // Arguments are --key=value with the first two characters dropped, so --min-sdk=26 gives
        // min-sdk and 26; only --classpath takes its value from the next argument. Each
        // --pin=group:version adds to pins, and a later pin for the same group replaces an earlier
        // one. An argument without = makes substring throw.
        for (int i = 0; i < argv.length; i++) {
            String a = argv[i];
            if (a.equals("--classpath")) { opt.put("classpath", argv[++i]); continue; }
            int eq = a.indexOf('=');
            String k = a.substring(2, eq), v = a.substring(eq + 1);
            if (k.equals("pin")) { String[] kv = v.split(":"); pins.put(kv[0], kv[1]); }
            else opt.put(k, v);
        }
        base = Paths.get(opt.get("basedir")).toAbsolutePath();
        target = base.resolve("target");
        out = target.resolve("android");
        repo = Paths.get(opt.get("repo"));
        mvn = opt.get("mvn");
        offline = "true".equals(opt.get("offline"));
        String appPackage = opt.get("package");
        String profile = opt.getOrDefault("profile", "android-deps");
        Path manifest = base.resolve(opt.getOrDefault("manifest", "src/main/AndroidManifest.xml"));
        Path appRes = base.resolve(opt.getOrDefault("res", "src/main/res"));
        Path rDir = target.resolve(opt.getOrDefault("r-dir", "generated-sources/android-r"));
        Path classes = target.resolve("classes"), testClasses = target.resolve("test-classes");

        // The key hashes the path, size and modification time of each file, not its contents,
        // under the POM, this script, the manifest, the app resources and the framework resources.
        // It then appends the hash code of the joined arguments, so changing any argument forces a
        // full run.
        String key = digest(base.resolve("pom.xml"), base.resolve("build/AndroidPrep.java"), manifest, appRes, Paths.get(opt.get("framework-res")))
                + String.join(" ", argv).hashCode();
        Path stamp = out.resolve("stamp");
        // The skip needs the matching stamp plus both marker files and the R folder, so removing
        // any of them forces a full run.
        if (Files.exists(stamp) && Files.readString(stamp).equals(key)
                && Files.exists(classes.resolve(".android-libs")) && Files.exists(testClasses.resolve(".android-libs"))
                && Files.isDirectory(rDir)) {
            // The keep lists were written before compilation, so pruning deletes what the compiler
            // produced last time while the merged library files stay.
            int removed = prune(classes, out.resolve("classes.keep")) + prune(testClasses, out.resolve("test-classes.keep"));
            log("android libraries and resources are up to date (" + removed + " compiled files of the previous build removed)");
            return;
        }
        Files.createDirectories(out);
        long t0 = System.currentTimeMillis();
        // Emptying both folders also deletes the marker files, and the stamp is rewritten only at
        // the very end, so a run that fails midway is never taken as up to date.
        deleteTree(classes);
        deleteTree(testClasses);

        Path tree = out.resolve("tree.txt");
        // Verbose tree output keeps the entries Maven omitted as duplicates or conflicts, so every
        // version seen for an artifact reaches the merge below; -o goes right after the executable
        // when offline.
        List<String> cmd = new ArrayList<>(List.of(mvn, "-B", "-q", "-f", base.resolve("pom.xml").toString(),
                "-P", profile, "-Dmaven.repo.local=" + repo,
                "org.apache.maven.plugins:maven-dependency-plugin:3.8.1:tree", "-Dverbose=true", "-DoutputFile=" + tree));
        if (offline) cmd.add(1, "-o");
        run(cmd, base);

        // These are the group:artifact pairs Maven already puts on each classpath, and jars among
        // them are not copied again. Without main-classpath, the test set serves both.
        Set<String> onTestCp = gaOnClassPath(opt.getOrDefault("classpath", ""));
        Set<String> onMainCp = opt.containsKey("main-classpath") ? gaOnClassPath(opt.get("main-classpath")) : onTestCp;

        // After the tree drawing and an optional opening parenthesis, captures group, artifact,
        // type, optional classifier, version and scope: for g:lib:aar:1.2:compile group 4 is null
        // and 1.2 is the version, for g:lib:jar:x:1.2:test group 4 is x.
        Pattern nodeRe = Pattern.compile("^[| +\\\\-]*\\(?([^: ()]+):([^: ]+):([^: ]+):(?:([^: ]+):)?([^: ]+):([^: ]+)");
        Map<String, Node> nodes = new LinkedHashMap<>();
        List<String> lines = Files.readAllLines(tree);
        for (String line : lines.subList(1, lines.size())) {
            if (line.contains("omitted for cycle")) continue;
            Matcher m = nodeRe.matcher(line);
            if (!m.find()) continue;
            Node n = new Node(m.group(1), m.group(2), m.group(4), m.group(5), m.group(6));
            String ga = n.g + ":" + n.a;
            // The first line for a group:artifact keeps its map position and classifier. Later
            // lines only raise the version by cmpVersion and, when not test or provided, widen the
            // scope by mainScope: 1.9 as test, then 1.10 as runtime, ends as 1.10 runtime.
            Node old = nodes.get(ga);
            if (old == null) { nodes.put(ga, n); continue; }
            if (cmpVersion(n.v, old.v) > 0) old.v = n.v;
            if (!n.scope.equals("test") && !n.scope.equals("provided")) old.scope = mainScope(old.scope, n.scope);
        }
        List<Node> wanted = new ArrayList<>();
        for (Node n : nodes.values()) {
            String ga = n.g + ":" + n.a;
            // Base artifacts whose -jvm or -android variant is also in the tree are dropped in
            // favour of the variant, as are roots found by isKmpRoot and anything in provided or
            // system scope.
            if (n.scope.equals("provided") || n.scope.equals("system")) continue;
            if (ga.equals("org.jetbrains.kotlin:kotlin-stdlib-common")) continue;
            if (nodes.containsKey(ga + "-jvm") || nodes.containsKey(ga + "-android")) continue;
            String pomText = Files.exists(artifact(n, "pom")) ? Files.readString(artifact(n, "pom")) : "";
            if (isKmpRoot(n, pomText)) continue;
            // A pin sets the version for every artifact of its group. A pinned POM missing locally
            // is fetched alone, and if that fails, the tree's version comes back with a warning.
            if (pins.containsKey(n.g) && !pins.get(n.g).equals(n.v)) {
                String was = n.v;
                n.v = pins.get(n.g);
                if (!Files.exists(artifact(n, "pom"))) {
                    try {
                        run(List.of(mvn, "-B", "-q", "-Dmaven.repo.local=" + repo,
                                "org.apache.maven.plugins:maven-dependency-plugin:3.8.1:get",
                                "-Dartifact=" + n.g + ":" + n.a + ":" + n.v + ":pom", "-Dtransitive=false"), base);
                    } catch (IllegalStateException e) {
                        log("WARNING: " + ga + ":" + n.v + " not served, keeping " + was);
                        n.v = was;
                    }
                }
                pomText = Files.readString(artifact(n, "pom"));
            }
            if (pomText.isEmpty()) { log("WARNING: no POM served for " + ga + ":" + n.v + ", skipped"); continue; }
            Matcher pk = Pattern.compile("<packaging>([^<]+)</packaging>").matcher(pomText);
            n.ext = pk.find() && pk.group(1).trim().equals("aar") ? "aar" : "jar";
            // Jars already on the matching classpath (test for test scope, main otherwise) are
            // left to Maven; AARs always go on.
            if (n.ext.equals("jar") && (n.scope.equals("test") ? onTestCp : onMainCp).contains(ga)) continue;
            wanted.add(n);
        }

        // Each kept artifact is listed at its chosen version, type and classifier with a wildcard
        // exclusion, so resolving this POM fetches exactly these files and Maven's own version
        // mediation can't swap them.
        StringBuilder pom = new StringBuilder("<project xmlns=\"http://maven.apache.org/POM/4.0.0\">\n"
                + "<modelVersion>4.0.0</modelVersion><groupId>local</groupId><artifactId>android-flat</artifactId>"
                + "<version>1</version><packaging>pom</packaging>\n<dependencies>\n");
        for (Node n : wanted) {
            pom.append("<dependency><groupId>").append(n.g).append("</groupId><artifactId>").append(n.a)
               .append("</artifactId><version>").append(n.v).append("</version><type>").append(n.ext).append("</type>");
            if (n.classifier != null) pom.append("<classifier>").append(n.classifier).append("</classifier>");
            pom.append("<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>\n");
        }
        pom.append("</dependencies></project>\n");
        Path flat = out.resolve("flat");
        Files.createDirectories(flat);
        Files.writeString(flat.resolve("pom.xml"), pom);
        cmd = new ArrayList<>(List.of(mvn, "-B", "-q", "-f", flat.resolve("pom.xml").toString(),
                "-Dmaven.repo.local=" + repo, "org.apache.maven.plugins:maven-dependency-plugin:3.8.1:resolve"));
        if (offline) cmd.add(1, "-o");
        run(cmd, base);

        Path aarDir = out.resolve("aar");
        deleteTree(aarDir);
        Files.createDirectories(classes);
        Files.createDirectories(testClasses);
        // seen spans all jars of the run and is keyed by folder plus entry, so within one folder
        // the first jar to supply a class wins, while classes and test-classes fill independently.
        Set<String> seen = new HashSet<>();
        List<String> resDirs = new ArrayList<>();
        LinkedHashSet<String> extraPackages = new LinkedHashSet<>();
        StringBuilder listing = new StringBuilder();
        for (Node n : wanted) {
            Path file = artifact(n, n.ext);
            boolean test = n.scope.equals("test");
            Path dest = test ? testClasses : classes;
            listing.append(n).append(test ? "  -> test-classes\n" : "  -> classes\n");
            if (n.ext.equals("jar")) { mergeJar(file, dest, seen); continue; }
            // Each AAR unpacks to its own group__artifact folder; its classes.jar, then its libs
            // jars in name order, merge into the folder for its scope.
            Path d = aarDir.resolve(n.g + "__" + n.a);
            unzip(file, d);
            if (Files.exists(d.resolve("classes.jar"))) mergeJar(d.resolve("classes.jar"), dest, seen);
            if (Files.isDirectory(d.resolve("libs")))
                try (Stream<Path> s = Files.list(d.resolve("libs"))) {
                    for (Path j : s.filter(p -> p.toString().endsWith(".jar")).sorted().collect(Collectors.toList()))
                        mergeJar(j, dest, seen);
                }
            boolean hasRes = Files.isDirectory(d.resolve("res")) && hasFiles(d.resolve("res"));
            if (hasRes) { resDirs.add(d.resolve("res").toString()); sanitizeRes(d.resolve("res")); }
            Path rtxt = d.resolve("R.txt");
            // A library with resources or a non-empty R.txt adds its manifest package to
            // --extra-packages, so aapt writes an R class there too; the app's own package is left
            // out, and the set drops repeats.
            if (hasRes || (Files.exists(rtxt) && Files.size(rtxt) > 0)) {
                String pkg = manifestPackage(d.resolve("AndroidManifest.xml"));
                if (pkg != null && !pkg.equals(appPackage)) extraPackages.add(pkg);
            }
        }
        Files.writeString(out.resolve("libraries.txt"), listing);
        Files.writeString(classes.resolve(".android-libs"), listing);
        Files.writeString(testClasses.resolve(".android-libs"), listing);

        deleteTree(rDir);
        Files.createDirectories(rDir);
        Path apk = out.resolve("resources.ap_");
        Files.deleteIfExists(apk);
        // -m with -J writes R sources into rDir, and -F writes the resource package linked against
        // -I. The app's -S folder comes before the libraries', so its resources take precedence,
        // and --auto-add-overlay lets libraries add names the app lacks.
        cmd = new ArrayList<>(List.of(opt.getOrDefault("aapt", "aapt"), "package", "-f", "--auto-add-overlay",
                "--no-version-vectors", "-m", "-J", rDir.toString(), "-M", manifest.toString(),
                "-I", opt.get("framework-res"), "-F", apk.toString(),
                "--min-sdk-version", opt.getOrDefault("min-sdk", "24"),
                "--target-sdk-version", opt.getOrDefault("target-sdk", "35")));
        if (Files.isDirectory(appRes)) { cmd.add("-S"); cmd.add(appRes.toString()); }
        for (String r : resDirs) { cmd.add("-S"); cmd.add(r); }
        if (!extraPackages.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", extraPackages)); }
        // The command is recorded before running, so it is on disk even when aapt fails.
        Files.writeString(out.resolve("aapt-command.txt"), String.join(" ", cmd) + "\n");
        run(cmd, base);

        Path merged = out.resolve("AndroidManifest.xml");
        Files.copy(manifest, merged, StandardCopyOption.REPLACE_EXISTING);

        // Robolectric reads this file from the test classpath; it names the manifest copy, the
        // resource package and the R package.
        Path cfg = testClasses.resolve("com/android/tools/test_config.properties");
        Files.createDirectories(cfg.getParent());
        Files.writeString(cfg, "android_merged_manifest=" + merged + "\n"
                + "android_resource_apk=" + apk + "\n"
                + "android_custom_package=" + appPackage + "\n");

        // Keep lists are taken before compilation, so they list only merged library files and the
        // config. The stamp is written last, so only a finished run counts as up to date.
        writeKeep(classes, out.resolve("classes.keep"));
        writeKeep(testClasses, out.resolve("test-classes.keep"));
        Files.writeString(stamp, key);
        log(wanted.size() + " libraries (" + resDirs.size() + " with resources, " + extraPackages.size()
                + " R packages) prepared in " + (System.currentTimeMillis() - t0) + " ms");
    }

    static void writeKeep(Path dir, Path list) throws IOException {
        try (Stream<Path> s = Files.walk(dir)) {
            Files.write(list, s.filter(Files::isRegularFile).map(p -> dir.relativize(p).toString()).sorted().collect(Collectors.toList()));
        }
    }

    /**
     * Returns 0 when the list or folder is missing. Files compare as paths relative to dir, in the
     * form writeKeep wrote them, and empty folders stay.
     */
    static int prune(Path dir, Path list) throws IOException {
        if (!Files.exists(list) || !Files.isDirectory(dir)) return 0;
        Set<String> keep = new HashSet<>(Files.readAllLines(list));
        int n = 0;
        try (Stream<Path> s = Files.walk(dir)) {
            for (Path p : s.filter(Files::isRegularFile).collect(Collectors.toList()))
                if (!keep.contains(dir.relativize(p).toString())) { Files.delete(p); n++; }
        }
        return n;
    }

    /**
     * Reads group:artifact back from a local repository path. For
     * repo/org/sample/lib/1.2/lib-1.2.jar the relative path has 5 names: the first 2 join to
     * org.sample and the third is lib. Entries outside repo or with fewer than 4 names are
     * ignored.
     */
    static Set<String> gaOnClassPath(String classpath) {
        Set<String> gas = new HashSet<>();
        for (String e : classpath.split(File.pathSeparator)) {
            if (e.isBlank()) continue;
            Path p = Paths.get(e);
            if (!p.startsWith(repo)) continue;
            Path rel = repo.relativize(p);
            int n = rel.getNameCount();
            if (n < 4) continue;
            String g = rel.subpath(0, n - 3).toString().replace(File.separatorChar, '.');
            gas.add(g + ":" + rel.getName(n - 3));
        }
        return gas;
    }

    /**
     * v, scope and ext change while filtering; ext stays null until the POM is read, and toString
     * gives the line written to the listings.
     */
    static final class Node {
        String g, a, classifier, v, scope, ext;
        Node(String g, String a, String c, String v, String scope) {
            this.g = g; this.a = a; this.classifier = c; this.v = v; this.scope = scope;
        }
        public String toString() { return g + ":" + a + ":" + ext + (classifier == null ? "" : ":" + classifier) + ":" + v + ":" + scope; }
    }

    /**
     * Returns the wider of two scopes: compile over runtime over anything else, otherwise a, so
     * test then runtime gives runtime.
     */
    static String mainScope(String a, String b) {
        if (a.equals("compile") || b.equals("compile")) return "compile";
        if (a.equals("runtime") || b.equals("runtime")) return "runtime";
        return a;
    }

    static boolean isKmpRoot(Node n, String pomText) {
        return pomText.contains("<artifactId>" + n.a + "-android</artifactId>")
                || pomText.contains("<artifactId>" + n.a + "-jvm</artifactId>");
    }

    /**
     * Standard repository layout: g:lib:1.2 with classifier x as jar maps to
     * g/lib/1.2/lib-1.2-x.jar under repo. A group's dots become folders, and POM paths never carry
     * the classifier.
     */
    static Path artifact(Node n, String ext) {
        Path p = repo;
        for (String s : n.g.split("\\.")) p = p.resolve(s);
        return p.resolve(n.a).resolve(n.v).resolve(n.a + "-" + n.v + (n.classifier == null || ext.equals("pom") ? "" : "-" + n.classifier) + "." + ext);
    }

    /**
     * Compares parts split on dots and dashes: two numbers compare numerically, a number beats
     * text, and texts compare as strings; a missing part loses to a number but beats text. So 1.10
     * beats 1.9, and 1.0 beats 1.0-beta.
     */
    static int cmpVersion(String x, String y) {
        String[] a = x.split("[.-]"), b = y.split("[.-]");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            String p = i < a.length ? a[i] : "", q = i < b.length ? b[i] : "";
            boolean pn = p.matches("\\d+"), qn = q.matches("\\d+");
            int c;
            if (pn && qn) c = Long.compare(Long.parseLong(p), Long.parseLong(q));
            else if (p.isEmpty()) c = qn ? -1 : 1;
            else if (q.isEmpty()) c = pn ? 1 : -1;
            else if (pn) c = 1;
            else if (qn) c = -1;
            else c = p.compareTo(q);
            if (c != 0) return c;
        }
        return 0;
    }

    /**
     * Returns null when the file is missing or has no package attribute, which keeps the library
     * out of --extra-packages.
     */
    static String manifestPackage(Path m) throws IOException {
        if (!Files.exists(m)) return null;
        Matcher mm = Pattern.compile("package\\s*=\\s*\"([^\"]+)\"").matcher(Files.readString(m));
        return mm.find() ? mm.group(1) : null;
    }

    /**
     * Edits library XML in place before aapt reads it: drops the lStar attribute declaration and
     * every android:lStar attribute, and rewrites <id name="x"/> as <item name="x" type="id"/>.
     * Unchanged files aren't rewritten.
     */
    static void sanitizeRes(Path res) throws IOException {
        try (Stream<Path> s = Files.walk(res)) {
            for (Path f : s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList())) {
                String x = Files.readString(f), y = x;
                y = y.replaceAll("<attr\\s+name=\"android:lStar\"\\s*/>", "");
                y = y.replaceAll("\\s+android:lStar=\"[^\"]*\"", "");
                y = y.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*/>", "<item name=\"$1\" type=\"id\"/>");
                if (!y.equals(x)) Files.writeString(f, y);
            }
        }
    }

    static boolean hasFiles(Path dir) throws IOException {
        try (Stream<Path> s = Files.walk(dir)) { return s.anyMatch(Files::isRegularFile); }
    }

    /**
     * Skips directories, module-info classes, the jar manifest, signature files and entries that
     * resolve outside dest. A META-INF/services file already written to this folder gets the new
     * lines appended after a newline. Other repeated META-INF files are overwritten, and any other
     * repeated entry keeps its first copy.
     */
    static void mergeJar(Path jar, Path dest, Set<String> seen) throws IOException {
        try (ZipInputStream zin = new ZipInputStream(new BufferedInputStream(Files.newInputStream(jar)))) {
            ZipEntry e;
            while ((e = zin.getNextEntry()) != null) {
                String name = e.getName();
                if (e.isDirectory()) continue;
                String upper = name.toUpperCase(Locale.ROOT);
                if (name.endsWith("module-info.class") || upper.equals("META-INF/MANIFEST.MF")
                        || (upper.startsWith("META-INF/") && (upper.endsWith(".SF") || upper.endsWith(".RSA") || upper.endsWith(".DSA")))
                        || upper.startsWith("META-INF/VERSIONS/") && name.endsWith("module-info.class"))
                    continue;
                Path to = dest.resolve(name).normalize();
                if (!to.startsWith(dest)) continue;
                Files.createDirectories(to.getParent());
                String k = dest + "!" + name;
                if (name.startsWith("META-INF/services/") && seen.contains(k)) {
                    byte[] more = zin.readAllBytes();
                    Files.write(to, ("\n").getBytes(StandardCharsets.UTF_8), StandardOpenOption.APPEND);
                    Files.write(to, more, StandardOpenOption.APPEND);
                    continue;
                }
                if (!seen.add(k) && !name.startsWith("META-INF/")) {
                    continue;
                }
                Files.copy(zin, to, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void unzip(Path zip, Path dest) throws IOException {
        Files.createDirectories(dest);
        try (ZipInputStream zin = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
            ZipEntry e;
            while ((e = zin.getNextEntry()) != null) {
                Path to = dest.resolve(e.getName()).normalize();
                if (!to.startsWith(dest)) continue;
                if (e.isDirectory()) { Files.createDirectories(to); continue; }
                Files.createDirectories(to.getParent());
                Files.copy(zin, to, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            for (Path x : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(x);
        }
    }

    /**
     * Files are hashed in sorted order, so the result doesn't depend on walk order; missing paths
     * add nothing.
     */
    static String digest(Path... paths) throws Exception {
        MessageDigest md = MessageDigest.getInstance("SHA-256");
        for (Path p : paths) {
            if (!Files.exists(p)) continue;
            try (Stream<Path> s = Files.walk(p)) {
                for (Path f : s.filter(Files::isRegularFile).sorted().collect(Collectors.toList())) {
                    md.update(f.toString().getBytes(StandardCharsets.UTF_8));
                    md.update(Long.toString(Files.size(f)).getBytes(StandardCharsets.UTF_8));
                    md.update(Long.toString(Files.getLastModifiedTime(f).toMillis()).getBytes(StandardCharsets.UTF_8));
                }
            }
        }
        return HexFormat.of().formatHex(md.digest());
    }

    /**
     * Merged output is read fully before waiting, so the child can't stall on a full pipe. It is
     * printed only on a non-zero exit, which throws the IllegalStateException the pin fetch
     * catches.
     */
    static void run(List<String> cmd, Path dir) throws Exception {
        Process p = new ProcessBuilder(cmd).directory(dir.toFile()).redirectErrorStream(true).start();
        String text = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        int rc = p.waitFor();
        if (rc != 0) {
            System.err.println(text);
            throw new IllegalStateException("command failed (" + rc + "): " + String.join(" ", cmd));
        }
    }

    static void log(String s) { System.out.println("[android-prep] " + s); }
}
