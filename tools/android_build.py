#!/usr/bin/env python3
"""The Android build steps that Maven has no plugin for, run in generate-sources.

1. target/build-src: src/main/java and stubs/android (the stand-ins that the app's own code calls).
2. The AARs that maven-dependency-plugin copied to target/aars: classes.jar and libs/*.jar unzipped into
   target/classes, res/ copied to target/aar-res and mended for Debian's aapt (API 29, aapt v1).
3. aapt makes R for the app and each library package, and target/resources.ap_ for Robolectric; the
   R files are compiled with javac into target/classes.
4. View binding, as the Android build makes it: a <Layout>Binding class in APP_PACKAGE.databinding for each
   layout in src/main/res/layout, written into target/build-src.
"""
import glob, os, re, shutil, subprocess, zipfile
import xml.etree.ElementTree as ET

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, "target")
APP_PACKAGE = "it.openprojects.ralrinix"
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
# The first -S wins: the app, then these, then the rest, core last.
FIRST = ["material", "navigation-ui", "navigation-fragment", "navigation-runtime", "navigation-common",
         "appcompat", "appcompat-resources"]


def build_src():
    dst = os.path.join(T, "build-src")
    shutil.rmtree(dst, ignore_errors=True)
    for src in [os.path.join(ROOT, "src/main/java"), os.path.join(ROOT, "stubs/android")]:
        for folder, _, files in os.walk(src):
            for name in files:
                rel = os.path.relpath(os.path.join(folder, name), src)
                os.makedirs(os.path.join(dst, os.path.dirname(rel)), exist_ok=True)
                shutil.copy2(os.path.join(src, rel), os.path.join(dst, rel))


def native_secrets():
    """The stand-in for the app's native library "secrets" (stubs/secrets.c), built with gcc and JNI."""
    out = os.path.join(T, "native")
    os.makedirs(out, exist_ok=True)
    java_home = os.environ.get("JAVA_HOME") or os.path.dirname(os.path.dirname(os.path.realpath(shutil.which("javac"))))
    include = os.path.join(java_home, "include")
    subprocess.run(["gcc", "-shared", "-fPIC", "-I", include, "-I", os.path.join(include, "linux"),
                    "-o", os.path.join(out, "libsecrets.so"), os.path.join(ROOT, "stubs/secrets.c")], check=True)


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
            text = open(p, encoding="utf-8").read() if f.endswith(".xml") else ""
            if "@navigation/" in text:
                open(p, "w", encoding="utf-8").write(text.replace("@navigation/", "@xml/"))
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


ANDROID_NS = "{http://schemas.android.com/apk/res/android}"
VIEW_PACKAGE = {"View": "android.view", "ViewGroup": "android.view", "ViewStub": "android.view",
                "SurfaceView": "android.view", "TextureView": "android.view", "WebView": "android.webkit"}


def camel(name, first_upper=False):
    parts = [p for p in re.split(r"[_\W]+", name) if p]
    text = "".join(p[:1].upper() + p[1:] for p in parts)
    return text if first_upper else text[:1].lower() + text[1:]


def view_class(tag):
    if tag == "view":
        return "android.view.View"
    return tag if "." in tag else "%s.%s" % (VIEW_PACKAGE.get(tag, "android.widget"), tag)


def binding_class(layout):
    """The binding of one layout: a field for each view with an id, an included layout's binding for each include."""
    name = os.path.basename(layout)[:-4]
    root = ET.parse(layout).getroot()
    cls = camel(name, True) + "Binding"
    fields = []  # (type, field, id, the included binding or "root" or None)
    for el in root.iter():
        view_id = el.get(ANDROID_NS + "id", "")
        if not re.match(r"@\+?id/", view_id) or el.tag in ("fragment", "merge"):
            continue
        view_id = view_id.split("/", 1)[1]
        if el.tag == "include":
            inc = camel(el.get("layout").split("/", 1)[1], True) + "Binding"
            fields.append((inc, camel(view_id), view_id, inc))
        else:
            fields.append((view_class(el.tag), camel(view_id), view_id, "root" if el is root else None))
    root_type = view_class(root.tag)
    r = APP_PACKAGE + ".R"
    out = ["// Generated by tools/android_build.py from res/layout/%s.xml, as the Android build's view binding." % name,
           "package %s.databinding;" % APP_PACKAGE, "",
           "public final class %s implements androidx.viewbinding.ViewBinding {" % cls,
           "    private final %s rootView;" % root_type]
    out += ["    public final %s %s;" % (t, f) for t, f, _, _ in fields]
    params = ", ".join(["%s rootView" % root_type] + ["%s %s" % (t, f) for t, f, _, _ in fields])
    out += ["", "    private %s(%s) {" % (cls, params), "        this.rootView = rootView;"]
    out += ["        this.%s = %s;" % (f, f) for _, f, _, _ in fields]
    out += ["    }", "", "    @Override", "    public %s getRoot() {" % root_type, "        return rootView;", "    }", "",
            "    public static %s inflate(android.view.LayoutInflater inflater) {" % cls,
            "        return inflate(inflater, null, false);", "    }", "",
            "    public static %s inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {" % cls,
            "        android.view.View root = inflater.inflate(%s.layout.%s, parent, false);" % (r, name),
            "        if (attachToParent) {", "            parent.addView(root);", "        }",
            "        return bind(root);", "    }", "",
            "    public static %s bind(android.view.View rootView) {" % cls]
    for t, f, view_id, inc in fields:
        if inc == "root":
            continue
        found = "androidx.viewbinding.ViewBindings.findChildViewById(rootView, %s.id.%s)" % (r, view_id)
        out += ["        android.view.View %s = %s;" % (f, found),
                "        if (%s == null) {" % f,
                "            throw new NullPointerException(\"Missing required view with ID: %s\");" % view_id, "        }"]
    args = ", ".join(["(%s) rootView" % root_type] +
                     ["(%s) rootView" % t if inc == "root" else "%s.bind(%s)" % (inc, f) if inc else "(%s) %s" % (t, f)
                      for t, f, _, inc in fields])
    out += ["        return new %s(%s);" % (cls, args), "    }", "}", ""]
    return cls, "\n".join(out)


def view_bindings():
    out = os.path.join(T, "build-src", *APP_PACKAGE.split("."), "databinding")
    os.makedirs(out, exist_ok=True)
    for layout in glob.glob(os.path.join(ROOT, "src/main/res/layout", "*.xml")):
        cls, text = binding_class(layout)
        open(os.path.join(out, cls + ".java"), "w").write(text)


def main():
    os.makedirs(os.path.join(T, "classes"), exist_ok=True)
    build_src()
    view_bindings()
    if os.path.exists(os.path.join(ROOT, "stubs/secrets.c")):
        native_secrets()
    resources(unpack_aars())


if __name__ == "__main__":
    main()
