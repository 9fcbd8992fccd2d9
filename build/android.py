#!/usr/bin/env python3
"""The Android build steps that Maven has no plugin for; pom.xml runs this in generate-sources.

1. target/active-src: src/main/java less the files in build/excluded-sources.txt, plus stubs/app.
2. The classes of each AAR (classes.jar and libs/*.jar) go to target/classes (test-only AARs to
   target/test-classes); their res folders, R.txt and package names to target/aar/.
3. Debian's aapt compiles src/main/res with the libraries' res into target/resources.ap_ and writes
   the app's R; each library package gets an R whose inner classes extend the app's.
4. target/test-classes/com/android/tools/test_config.properties tells Robolectric where all is.
"""
import os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.abspath(sys.argv[1] if len(sys.argv) > 1 else ".")
T = os.path.abspath(sys.argv[2]) if len(sys.argv) > 2 else os.path.join(ROOT, "target")
APP_PACKAGE = "com.quaranix.JoDi.engage.android"
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"


def mirror_sources():
    src = os.path.join(ROOT, "src/main/java")
    out = os.path.join(T, "active-src")
    excluded = set()
    with open(os.path.join(ROOT, "build/excluded-sources.txt")) as f:
        for line in f:
            line = line.strip()
            if line and not line.startswith("#"):
                excluded.add(line)
    shutil.rmtree(out, ignore_errors=True)
    for base, rel_root in ((src, ""), (os.path.join(ROOT, "stubs/app"), None)):
        for d, _, files in os.walk(base):
            for name in files:
                path = os.path.join(d, name)
                rel = os.path.relpath(path, base)
                if rel_root is not None and rel in excluded:
                    continue
                dest = os.path.join(out, rel)
                os.makedirs(os.path.dirname(dest), exist_ok=True)
                shutil.copy2(path, dest)


def unpack_jar(data, dest):
    with zipfile.ZipFile(data) as z:
        for info in z.infolist():
            n = info.filename
            if info.is_dir() or n.startswith("META-INF/MANIFEST") or n.endswith((".SF", ".RSA", ".DSA")):
                continue
            target = os.path.join(dest, n)
            os.makedirs(os.path.dirname(target), exist_ok=True)
            if n.startswith("META-INF/services/") and os.path.exists(target):
                with open(target, "ab") as f:
                    f.write(b"\n" + z.read(n))
            else:
                with open(target, "wb") as f:
                    f.write(z.read(n))


def unpack_aars():
    """Returns [(name, res_dir or None, package, R.txt path or None)] for the main AARs."""
    import io
    libs = []
    main_dir, all_dir = os.path.join(T, "aars/main"), os.path.join(T, "aars/all")
    main = set(os.listdir(main_dir)) if os.path.isdir(main_dir) else set()
    every = set(os.listdir(all_dir)) if os.path.isdir(all_dir) else set()
    stamp = os.path.join(T, "aar/.stamp")
    listing = "\n".join(sorted(main)) + "\n--\n" + "\n".join(sorted(every - main))
    fresh = not (os.path.exists(stamp) and open(stamp).read() == listing
                 and os.path.isdir(os.path.join(T, "classes")))
    if fresh:
        shutil.rmtree(os.path.join(T, "aar"), ignore_errors=True)
    for name in sorted(every):
        path = os.path.join(all_dir, name)
        lib = os.path.join(T, "aar", name[:-4])
        dest = os.path.join(T, "classes" if name in main else "test-classes")
        with zipfile.ZipFile(path) as z:
            names = z.namelist()
            manifest = z.read("AndroidManifest.xml").decode("utf-8", "replace")
            package = re.search(r'package="([^"]+)"', manifest).group(1)
            if fresh:
                os.makedirs(lib, exist_ok=True)
                for n in names:
                    if n == "classes.jar" or (n.startswith("libs/") and n.endswith(".jar")):
                        unpack_jar(io.BytesIO(z.read(n)), dest)
                    elif n.startswith("res/") and not n.endswith("/") or n == "R.txt":
                        z.extract(n, lib)
        if name in main:
            res = os.path.join(lib, "res")
            rtxt = os.path.join(lib, "R.txt")
            libs.append((name, res if os.path.isdir(res) else None, package,
                         rtxt if os.path.exists(rtxt) and os.path.getsize(rtxt) else None))
    if fresh:
        for _, res, _, _ in libs:
            if res:
                fix_library_res(res)
        os.makedirs(os.path.dirname(stamp), exist_ok=True)
        open(stamp, "w").write(listing)
    return libs


def fix_library_res(res):
    """Rewrites what AAPT1 rejects in the AAPT2-era library resources."""
    for d in os.listdir(res):
        m = re.search(r"-v(\d+)$", d)
        if m and int(m.group(1)) >= 30:
            shutil.rmtree(os.path.join(res, d))
    macros = {}
    for d, _, files in os.walk(res):
        for name in files:
            if name.endswith(".xml") and os.path.basename(d).startswith("values"):
                text = open(os.path.join(d, name), encoding="utf-8").read()
                for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', text):
                    macros[m.group(1)] = m.group(2).strip()
    for d, _, files in os.walk(res):
        for name in files:
            if not name.endswith(".xml"):
                continue
            path = os.path.join(d, name)
            text = open(path, encoding="utf-8").read()
            new = re.sub(r'<macro name="[^"]+">[^<]*</macro>', "", text)
            new = re.sub(r"@macro/([A-Za-z0-9_.]+)", lambda m: macros.get(m.group(1), m.group(0)), new)
            new = re.sub(r"<id name=\"([^\"]+)\"\s*/>", r'<item type="id" name="\1"/>', new)
            new = re.sub(r'<dimen name="([^"]+)">(-?[0-9.]+)%</dimen>',
                         lambda m: '<item name="%s" type="dimen" format="float">%s</item>'
                         % (m.group(1), float(m.group(2)) / 100), new)
            new = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r"\1", new)
            new = re.sub(r'<attr format="[^"]*"\s+(name="android:[^"]+")', r"<attr \1", new)
            if os.path.basename(d).startswith(("layout", "drawable", "anim", "animator", "xml", "menu", "color")):
                new = new.replace('"@id/', '"@+id/')
            if "<declare-styleable name=\"ColorStateListItem\">" in new:
                new = re.sub(r'\s*<attr name="android:lStar"\s*/>', "", new)
            if new != text:
                open(path, "w", encoding="utf-8").write(new)


def run_aapt(libs):
    gen = os.path.join(T, "generated-sources/r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "--non-constant-id", "-M", os.path.join(ROOT, "src/main/AndroidManifest.xml"),
           "-I", FRAMEWORK, "-F", os.path.join(T, "resources.ap_"), "-J", gen,
           "-S", os.path.join(ROOT, "src/main/res")]
    for _, res, _, _ in libs:
        if res:
            cmd += ["-S", res]
    assets = os.path.join(ROOT, "src/main/assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    p = subprocess.run(cmd, capture_output=True, text=True)
    if p.returncode:
        sys.stderr.write(p.stdout + p.stderr)
        sys.exit("aapt failed")
    r_path = os.path.join(gen, *APP_PACKAGE.split("."), "R.java")
    r = open(r_path).read()
    r = r.replace("public static final class ", "public static class ")
    open(r_path, "w").write(r)
    kinds = set(re.findall(r"public static class (\w+) \{", r))
    fields = {k: set(re.findall(r"public static (?:final )?int(?:\[\])? (\w+)",
                                r.split("public static class %s {" % k, 1)[1].split("\n    }", 1)[0]))
              for k in kinds}
    seen = {APP_PACKAGE}
    for _, _, package, rtxt in libs:
        if not rtxt or package in seen:
            continue
        seen.add(package)
        used = set()
        for line in open(rtxt):
            parts = line.split()
            if len(parts) >= 3 and parts[1] in kinds:
                used.add(parts[1])
        body = ["package %s;" % package, "", "public final class R {"]
        for k in sorted(used):
            body.append("    public static class %s extends %s.R.%s {}" % (k, APP_PACKAGE, k))
        body.append("}")
        path = os.path.join(gen, *package.split("."), "R.java")
        os.makedirs(os.path.dirname(path), exist_ok=True)
        open(path, "w").write("\n".join(body) + "\n")
    # core's ColorStateListItem_android_lStar: the framework attr was dropped above, so the
    # index names the app attr lStar.
    styleable = r.split("public static class styleable {", 1)[1]
    if "ColorStateListItem_lStar" in styleable and "ColorStateListItem_android_lStar" not in styleable:
        path = os.path.join(gen, "androidx/core/R.java")
        if os.path.exists(path):
            text = open(path).read().replace(
                "    public static class styleable extends %s.R.styleable {}" % APP_PACKAGE,
                "    public static class styleable extends %s.R.styleable {\n"
                "        public static final int ColorStateListItem_android_lStar = ColorStateListItem_lStar;\n"
                "    }" % APP_PACKAGE)
            open(path, "w").write(text)


def test_config():
    d = os.path.join(T, "test-classes/com/android/tools")
    os.makedirs(d, exist_ok=True)
    assets = os.path.join(ROOT, "src/main/assets")
    with open(os.path.join(d, "test_config.properties"), "w") as f:
        f.write("android_merged_manifest=%s\n" % os.path.join(ROOT, "src/main/AndroidManifest.xml"))
        f.write("android_merged_assets=%s\n" % assets)
        f.write("android_resource_apk=%s\n" % os.path.join(T, "resources.ap_"))
        f.write("android_custom_package=%s\n" % APP_PACKAGE)


if __name__ == "__main__":
    mirror_sources()
    libs = unpack_aars()
    run_aapt(libs)
    test_config()
