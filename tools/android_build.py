#!/usr/bin/env python3
"""The Android build steps that Maven has no plugin for, run in generate-sources.

1. target/build-src: src/main/java without the files that don't build yet (the pom's notYetBuilding).
2. The AARs that maven-dependency-plugin copied to target/aars: classes.jar and libs/*.jar unzipped into
   target/classes, res/ copied to target/aar-res and mended for Debian's aapt (API 29, aapt v1).
3. aapt makes R for the app and each library package, and target/resources.ap_ for Robolectric; the
   R files are compiled with javac into target/classes.
"""
import glob, os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, "target")
APP_PACKAGE = "it.openprojects.ralrinix"
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
# The first -S wins: the app, then these, then the rest, core last.
FIRST = ["material", "navigation-ui", "navigation-fragment", "navigation-runtime", "navigation-common",
         "appcompat", "appcompat-resources"]


def build_src(not_yet):
    src, dst = os.path.join(ROOT, "src/main/java"), os.path.join(T, "build-src")
    shutil.rmtree(dst, ignore_errors=True)
    for folder, _, files in os.walk(src):
        for name in files:
            rel = os.path.relpath(os.path.join(folder, name), src)
            if rel not in not_yet:
                os.makedirs(os.path.join(dst, os.path.dirname(rel)), exist_ok=True)
                shutil.copy2(os.path.join(src, rel), os.path.join(dst, rel))


def unzip_classes(jar, out):
    with zipfile.ZipFile(jar) as z:
        for n in z.namelist():
            if n.endswith("/") or n.endswith("module-info.class"):
                continue
            if n.startswith("META-INF/") and not n.endswith(".kotlin_module"):
                continue
            z.extract(n, out)


def unpack_aars():
    """Returns (name, res dir, package) for each AAR whose R.txt is not empty."""
    libs = []
    for aar in sorted(glob.glob(os.path.join(T, "aars", "*.aar"))):
        name = os.path.basename(aar)[:-4]
        x = os.path.join(T, "aar-x", name)
        if not os.path.exists(os.path.join(x, ".done")):
            shutil.rmtree(x, ignore_errors=True)
            with zipfile.ZipFile(aar) as z:
                z.extractall(x)
            for jar in [os.path.join(x, "classes.jar")] + glob.glob(os.path.join(x, "libs", "*.jar")):
                if os.path.exists(jar):
                    unzip_classes(jar, os.path.join(T, "classes"))
            open(os.path.join(x, ".done"), "w").close()
        rtxt = os.path.join(x, "R.txt")
        if os.path.exists(rtxt) and os.path.getsize(rtxt) > 0:
            package = re.search(r'package="([^"]+)"', open(os.path.join(x, "AndroidManifest.xml")).read()).group(1)
            libs.append((re.sub(r"-\d[\w.-]*$", "", name), os.path.join(x, "res"), package))
    return libs


def qualifier_too_new(folder):
    m = re.search(r"-v(\d+)$", folder)
    return m is not None and int(m.group(1)) >= 30


def fix_lib_res(res, out):
    """Copies res to out, mended as aapt v1 with the API 29 framework needs."""
    shutil.rmtree(out, ignore_errors=True)
    shutil.copytree(res, out)
    files = []
    for folder in os.listdir(out):
        if qualifier_too_new(folder):
            shutil.rmtree(os.path.join(out, folder))
        else:
            files += [os.path.join(out, folder, f) for f in os.listdir(os.path.join(out, folder)) if f.endswith(".xml")]
    macros = {}
    for f in files:
        macros.update(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(f, encoding="utf-8").read()))
    for f in files:
        text = original = open(f, encoding="utf-8").read()
        text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", text)
        for _ in range(5):  # a macro may name another
            text = re.sub(r"@macro/([\w.]+)", lambda m: macros[m.group(1)], text)
        if os.path.basename(os.path.dirname(f)).startswith("values"):
            text = re.sub(r"<id name=(\"[^\"]+\")\s*/>", r'<item type="id" name=\1/>', text)
            text = re.sub(r"<id name=(\"[^\"]+\")>([^<]*)</id>", r'<item type="id" name=\1>\2</item>', text)
            text = re.sub(r'(<attr name="android:\w+")\s+format="[^"]*"', r"\1", text)
            text = re.sub(r'<attr format="[^"]*" (name="android:\w+")', r"<attr \1", text)
            text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>',
                          r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
            text = text.replace('<attr name="android:lStar"/>', '<attr name="android_lStar" format="float"/>')
        else:
            text = text.replace('="@id/', '="@+id/')
        text = text.replace("android:lStar=", "app:android_lStar=")
        if "app:android_lStar=" in text and "xmlns:app=" not in text:
            text = re.sub(r"(<\w+)", r'\1 xmlns:app="http://schemas.android.com/apk/res-auto"', text, count=1)
        if text != original:
            open(f, "w", encoding="utf-8").write(text)


def app_res():
    """Copies the app's res; aapt v1 knows no res/navigation, so graphs move to xml/."""
    out = os.path.join(T, "app-res")
    shutil.rmtree(out, ignore_errors=True)
    shutil.copytree(os.path.join(ROOT, "src/main/res"), out)
    graphs = []
    nav = os.path.join(out, "navigation")
    if os.path.isdir(nav):
        os.makedirs(os.path.join(out, "xml"), exist_ok=True)
        for f in os.listdir(nav):
            shutil.move(os.path.join(nav, f), os.path.join(out, "xml", f))
            graphs.append(f[:-4])
        os.rmdir(nav)
    for folder, _, files in os.walk(out):
        for f in files:
            p = os.path.join(folder, f)
            if f.endswith(".xml") and "@navigation/" in open(p, encoding="utf-8").read():
                open(p, "w", encoding="utf-8").write(open(p, encoding="utf-8").read().replace("@navigation/", "@xml/"))
    return out, graphs


def add_navigation_class(r_java, graphs):
    """Gives the app's R a navigation class that aliases the graphs' xml ids."""
    if not graphs:
        return
    text = open(r_java).read()
    fields = "".join("        public static final int %s = R.xml.%s;\n" % (g, g) for g in graphs)
    text = text.replace("public final class R {", "public final class R {\n    public static final class navigation {\n%s    }" % fields, 1)
    open(r_java, "w").write(text)


def resources(libs):
    order = {n: i for i, n in enumerate(FIRST)}
    libs = sorted(libs, key=lambda l: (l[0] == "core", order.get(l[0], len(FIRST)), l[0]))
    dirs = []
    for name, res, _ in libs:
        if os.path.isdir(res):
            out = os.path.join(T, "aar-res", name)
            fix_lib_res(res, out)
            dirs.append(out)
    app, graphs = app_res()
    r_src = os.path.join(T, "r-src")
    shutil.rmtree(r_src, ignore_errors=True)
    os.makedirs(r_src)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", os.path.join(ROOT, "src/main/AndroidManifest.xml"),
           "-S", app]
    for d in dirs:
        cmd += ["-S", d]
    packages = sorted({p for _, _, p in libs if p != APP_PACKAGE})
    cmd += ["-I", FRAMEWORK, "--min-sdk-version", "26", "--target-sdk-version", "34", "-J", r_src,
            "--extra-packages", ":".join(packages), "-F", os.path.join(T, "resources.ap_")]
    subprocess.run(cmd, check=True)
    add_navigation_class(os.path.join(r_src, *APP_PACKAGE.split("."), "R.java"), graphs)
    r_files = glob.glob(os.path.join(r_src, "**", "R.java"), recursive=True)
    subprocess.run(["javac", "-nowarn", "-encoding", "UTF-8", "-d", os.path.join(T, "classes")] + r_files, check=True)


def main():
    not_yet = set(sys.argv[1].split()) if len(sys.argv) > 1 else set()
    os.makedirs(os.path.join(T, "classes"), exist_ok=True)
    build_src(not_yet)
    resources(unpack_aars())


if __name__ == "__main__":
    main()
