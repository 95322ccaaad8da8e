import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Build helper run by exec-maven-plugin as a JDK single-file program (`java AndroidPrep.java ...`):
 * no compile step, only the JDK plus Debian's aapt.
 *
 * <pre>
 * explode &lt;dir with *.aar&gt; &lt;classes out&gt;
 *     unzip each AAR into dir/&lt;name&gt;/ and extract its classes.jar + libs/*.jar into classes out
 * aapt &lt;AndroidManifest.xml&gt; &lt;app res&gt; &lt;dir with exploded AARs&gt; &lt;framework-res.apk&gt; &lt;R.java out&gt; &lt;resources.ap_ out&gt;
 *     one aapt (v1) run over app res + every AAR's res (sanitized for aapt v1), generating R.java for
 *     the app package and, via --extra-packages, for every AAR package (same ids everywhere)
 * stage &lt;source dir&gt; &lt;README.md&gt; &lt;staged dir&gt;
 *     copy the sources into the staged dir, less the files that the README's list of files left out
 *     names (lines "- `path`: reason" between its left-out markers, paths relative to the source
 *     dir), so that files join the build as they compile
 * </pre>
 */
public class AndroidPrep {

    public static void main(String[] args) throws Exception {
        switch (args[0]) {
            case "explode" -> explode(Paths.get(args[1]), Paths.get(args[2]));
            case "aapt" -> aapt(Paths.get(args[1]), Paths.get(args[2]), Paths.get(args[3]),
                    Paths.get(args[4]), Paths.get(args[5]), Paths.get(args[6]), args.length > 7 ? args[7] : null);
            case "stage" -> stage(Paths.get(args[1]), Paths.get(args[2]), Paths.get(args[3]));
            default -> throw new IllegalArgumentException(args[0]);
        }
    }

    // ------------------------------------------------------------------ sources
    static void stage(Path src, Path list, Path out) throws IOException {
        TreeSet<String> left = new TreeSet<>();
        boolean inList = false;
        for (String line : Files.readAllLines(list)) {
            if (line.contains("<!-- left-out:begin -->")) inList = true;
            else if (line.contains("<!-- left-out:end -->")) inList = false;
            else if (inList && line.startsWith("- `")) left.add(line.substring(3, line.indexOf('`', 3)));
        }
        deleteTree(out);
        int n = 0;
        try (Stream<Path> s = Files.walk(src)) {
            for (Path f : s.filter(Files::isRegularFile).toList()) {
                String rel = src.relativize(f).toString().replace('\\', '/');
                if (left.remove(rel)) continue;
                Path dst = out.resolve(rel);
                Files.createDirectories(dst.getParent());
                Files.copy(f, dst);
                n++;
            }
        }
        if (!left.isEmpty()) throw new IllegalStateException("listed but not found: " + left);
        System.out.println("AndroidPrep: " + n + " source files staged in " + out);
    }

    // ------------------------------------------------------------------ AAR -> class path
    static void explode(Path aarDir, Path classesOut) throws IOException {
        boolean classes = !classesOut.toString().equals("-");   // "-": only unpack (res, R.txt, manifest)
        if (classes) Files.createDirectories(classesOut);
        if (!Files.isDirectory(aarDir)) return;
        List<Path> aars;
        try (Stream<Path> s = Files.list(aarDir)) {
            aars = s.filter(p -> p.toString().endsWith(".aar")).sorted().toList();
        }
        int jars = 0;
        for (Path aar : aars) {
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path dir = aarDir.resolve(name);
            deleteTree(dir);
            unzip(Files.newInputStream(aar), dir, e -> true);
            List<Path> inner = new ArrayList<>();
            if (Files.isRegularFile(dir.resolve("classes.jar"))) inner.add(dir.resolve("classes.jar"));
            if (Files.isDirectory(dir.resolve("libs"))) {
                try (Stream<Path> s = Files.list(dir.resolve("libs"))) {
                    s.filter(p -> p.toString().endsWith(".jar")).sorted().forEach(inner::add);
                }
            }
            for (Path jar : classes ? inner : List.<Path>of()) {
                extractClasses(jar, classesOut);
                jars++;
            }
        }
        System.out.println("AndroidPrep: " + aars.size() + " AARs unpacked in " + aarDir
                + (classes ? ", " + jars + " jars extracted into " + classesOut : ""));
    }

    /**
     * Extract a classes.jar into a shared class directory. Keeps META-INF/*.kotlin_module (kotlinc
     * needs them to see top-level functions such as setContent or Modifier.fillMaxSize) and
     * concatenates META-INF/services/* files that several jars provide.
     */
    static void extractClasses(Path jar, Path dest) throws IOException {
        try (ZipInputStream zin = new ZipInputStream(Files.newInputStream(jar))) {
            ZipEntry e;
            while ((e = zin.getNextEntry()) != null) {
                String n = e.getName();
                if (e.isDirectory()) continue;
                if (n.startsWith("META-INF/") && (n.equals("META-INF/MANIFEST.MF")
                        || n.matches("META-INF/[^/]+\\.(SF|RSA|DSA|EC)"))) continue;
                Path out = dest.resolve(n).normalize();
                if (!out.startsWith(dest)) throw new IOException("bad entry " + n);
                Files.createDirectories(out.getParent());
                if (n.startsWith("META-INF/services/") && Files.exists(out)) {
                    byte[] more = zin.readAllBytes();
                    Files.write(out, ("\n" + new String(more, StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8),
                            java.nio.file.StandardOpenOption.APPEND);
                } else {
                    Files.copy(zin, out, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    interface EntryFilter { boolean accept(String name); }

    static void unzip(InputStream in, Path dest, EntryFilter filter) throws IOException {
        try (ZipInputStream zin = new ZipInputStream(in)) {
            ZipEntry e;
            while ((e = zin.getNextEntry()) != null) {
                String n = e.getName();
                if (e.isDirectory() || !filter.accept(n)) continue;
                Path out = dest.resolve(n).normalize();
                if (!out.startsWith(dest)) throw new IOException("bad entry " + n);
                Files.createDirectories(out.getParent());
                Files.copy(zin, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            for (Path q : s.sorted((a, b) -> b.compareTo(a)).toList()) Files.delete(q);
        }
    }

    // ------------------------------------------------------------------ resources
    static final Pattern PACKAGE = Pattern.compile("package=\"([^\"]+)\"");

    static void aapt(Path manifest, Path appRes, Path aarDir, Path frameworkRes, Path genDir, Path apkOut,
            String morePackages) throws Exception {
        if (!Files.isRegularFile(frameworkRes))
            throw new IllegalStateException(frameworkRes + " missing: apt-get install -y aapt android-framework-res");
        Path work = apkOut.getParent();
        Path libRes = work.resolve("lib-res");
        deleteTree(libRes);
        deleteTree(genDir);
        Files.createDirectories(genDir);
        Files.createDirectories(libRes);

        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--no-version-vectors", "-M", manifest.toString(), "-I", frameworkRes.toString(),
                "-J", genDir.toString(), "-F", apkOut.toString(), "-S", appRes.toString()));
        TreeSet<String> packages = new TreeSet<>();
        List<Path> dirs;
        try (Stream<Path> s = Files.list(aarDir)) {
            dirs = s.filter(Files::isDirectory).sorted().toList();
        }
        for (Path dir : dirs) {
            Path rtxt = dir.resolve("R.txt");
            Path man = dir.resolve("AndroidManifest.xml");
            if (Files.isRegularFile(rtxt) && Files.size(rtxt) > 0 && Files.isRegularFile(man)) {
                Matcher m = PACKAGE.matcher(Files.readString(man));
                if (m.find()) packages.add(m.group(1));
            }
            Path res = dir.resolve("res");
            if (Files.isDirectory(res)) {
                Path copy = libRes.resolve(dir.getFileName());
                copySanitized(res, copy);
                cmd.add("-S");
                cmd.add(copy.toString());
            }
        }
        if (morePackages != null) packages.addAll(List.of(morePackages.split(":")));
        if (!packages.isEmpty()) {
            cmd.add("--extra-packages");
            cmd.add(String.join(":", packages));
        }
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        int rc = p.waitFor();
        if (rc != 0) throw new IllegalStateException("aapt failed with exit code " + rc);
        System.out.println("AndroidPrep: R.java for the app + " + packages.size() + " AAR packages, " + apkOut);
    }

    /**
     * aapt v1 (Android 10 era) with the API-29 framework-res rejects a few things newer AARs use:
     * the aapt2-only {@code <id name="x"/>} shorthand, and framework attributes added after API 29
     * (android:lStar, API 31, in androidx.core's ColorStateListItem styleable).
     */
    static void copySanitized(Path from, Path to) throws IOException {
        try (Stream<Path> s = Files.walk(from)) {
            for (Path src : s.toList()) {
                Path dst = to.resolve(from.relativize(src).toString());
                if (Files.isDirectory(src)) {
                    Files.createDirectories(dst);
                } else if (src.toString().endsWith(".xml")) {
                    String x = Files.readString(src, StandardCharsets.UTF_8);
                    x = x.replaceAll("<id name=\"([^\"]*)\"\\s*/>", "<item name=\"$1\" type=\"id\"/>")
                         .replaceAll("<id name=\"([^\"]*)\"\\s*>\\s*</id>", "<item name=\"$1\" type=\"id\"/>")
                         .replaceAll("<attr name=\"android:lStar\"\\s*/>", "")
                         .replaceAll("android:lStar=\"[^\"]*\"", "");
                    Files.writeString(dst, x, StandardCharsets.UTF_8);
                } else {
                    Files.copy(src, dst, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }
}
