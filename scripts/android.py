#!/usr/bin/env python3
"""Android build steps that Maven has no plugin for, run by the two modules' poms.

  android.py libs             unpacks the AARs that libs/pom.xml copied: their classes go into the libs
                              module's classes, their res, R.txt and manifests stay for the app module.
  android.py app LOCAL_REPO   links the libraries' and the app's resources with Debian's aapt2 against
                              framework-res.apk (API 29), the ids pinned to the committed R.java files,
                              writes the libraries' R classes, the merged manifest and the resources apk.
"""
import glob
import os
import re
import shutil
import subprocess
import sys
import xml.etree.ElementTree as ET
import zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
AARS = os.path.join(ROOT, 'libs', 'target', 'aar')
APP = os.path.join(ROOT, 'app', 'target')
MAIN = os.path.join(ROOT, 'src', 'main')
PACKAGE = 'com.talmetec.debugger.playground'
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
ANDROID_ALL = 'org/robolectric/android-all/15-robolectric-14663667-2/android-all-15-robolectric-14663667-2.jar'


def run(*args):
    result = subprocess.run(args, capture_output=True, text=True)
    if result.returncode:
        sys.exit(' '.join(args[:2]) + ' failed:\n' + result.stdout + result.stderr)
    return result.stdout


def unpack_libs():
    classes = os.path.join(ROOT, 'libs', 'target', 'classes')
    services = {}
    for path in sorted(glob.glob(os.path.join(AARS, '*.aar')) + glob.glob(os.path.join(AARS, '*.jar'))):
        jars = [path]
        if path.endswith('.aar'):
            out = path[:-4]
            shutil.rmtree(out, ignore_errors=True)
            with zipfile.ZipFile(path) as aar:
                aar.extractall(out)
            jars = glob.glob(os.path.join(out, 'classes.jar')) + glob.glob(os.path.join(out, 'libs', '*.jar'))
        for jar in jars:
            with zipfile.ZipFile(jar) as z:
                for entry in z.namelist():
                    if entry.endswith('/') or re.match(r'META-INF/(MANIFEST\.MF|.*\.(SF|RSA|DSA))$|module-info', entry):
                        continue
                    if entry.startswith('META-INF/services/'):
                        services.setdefault(entry, []).append(z.read(entry))
                        continue
                    z.extract(entry, classes)
    for entry, parts in services.items():
        write(os.path.join(classes, entry), b'\n'.join(parts).decode())


def libraries():
    """(package, folder) of each unpacked AAR."""
    for manifest in sorted(glob.glob(os.path.join(AARS, '*', 'AndroidManifest.xml'))):
        folder = os.path.dirname(manifest)
        yield re.search(r'package="([^"]+)"', read(manifest)).group(1), folder


def read(path):
    with open(path, encoding='utf-8') as f:
        return f.read()


def write(path, text):
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, 'w', encoding='utf-8') as f:
        f.write(text)


def rewrite_res(src, dst):
    """Copies a library's res with its macros inlined: aapt2 2.19 knows no <macro>."""
    shutil.rmtree(dst, ignore_errors=True)
    shutil.copytree(src, dst)
    texts = {f: read(f) for f in glob.glob(os.path.join(dst, '*', '*.xml'))}
    macros = {}
    for f, text in texts.items():
        for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text):
            macros[name] = value
        texts[f] = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', text)
    for f, text in texts.items():
        while '@macro/' in text:
            text = re.sub(r'@macro/(\w+)', lambda m: macros[m.group(1)], text)
        write(f, text)


def android_extras(work, repo, needed):
    """A small apk of the android resources that API 29's framework-res lacks, with their API 35 ids."""
    ids = {}
    for kind in sorted({k for k, _ in needed}):
        out = run('javap', '-constants', '-cp', os.path.join(repo, ANDROID_ALL), 'android.R$' + kind)
        for name, value in re.findall(r'int (\w+) = (\d+);', out):
            ids[kind, name] = int(value)
    values = ''.join('<attr name="%s" format="float"/>' % n if k == 'attr' else '<color name="%s">#000000</color>' % n
                     for k, n in sorted(needed))
    values += ''.join('<public type="%s" name="%s" id="0x%08x"/>' % (k, n, ids[k, n]) for k, n in sorted(needed))
    write(os.path.join(work, 'android', 'res', 'values', 'values.xml'), '<resources>%s</resources>' % values)
    write(os.path.join(work, 'android', 'AndroidManifest.xml'),
          '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>')
    run('aapt2', 'compile', '--dir', os.path.join(work, 'android', 'res'), '-o', os.path.join(work, 'android.zip'))
    apk = os.path.join(work, 'android.apk')
    run('aapt2', 'link', '-o', apk, '--manifest', os.path.join(work, 'android', 'AndroidManifest.xml'),
        os.path.join(work, 'android.zip'))
    return apk


def committed_ids():
    """(type, java name) -> id of every resource field in the committed R.java files."""
    ids = {}
    for path in (PACKAGE.replace('.', '/'), 'androidx/fragment'):
        kind = None
        for line in read(os.path.join(MAIN, 'java', path, 'R.java')).splitlines():
            kind = (re.findall(r'class (\w+) \{', line) or [kind])[0]
            for name, value in re.findall(r'public static int (\w+) = (\d+);', line):
                if kind != 'styleable':
                    ids[kind, name] = int(value)
    return ids


def merge_manifest(path):
    """The app's manifest with the libraries' permissions and components, as the manifest merger joins them."""
    android, tools = 'http://schemas.android.com/apk/res/android', 'http://schemas.android.com/tools'
    ET.register_namespace('android', android)
    name = '{%s}name' % android

    def add(parent, element, index=None):
        if element.get('{%s}node' % tools) == 'remove' or element.tag == 'property':
            return
        twin = next((e for e in parent if e.tag == element.tag and e.get(name) == element.get(name)), None)
        if twin is None:
            parent.insert(len(parent) if index is None else index, element)
        else:
            for child in list(element):
                add(twin, child)

    manifest = ET.fromstring(read(os.path.join(MAIN, 'AndroidManifest.xml')))
    application = manifest.find('application')
    for _, folder in libraries():
        library = ET.fromstring(read(os.path.join(folder, 'AndroidManifest.xml')).replace('${applicationId}', PACKAGE))
        for element in library:
            if element.tag in ('uses-permission', 'permission'):
                add(manifest, element, list(manifest).index(application))
        for element in library.findall('application/*'):
            add(application, element)
    for element in manifest.iter():
        for key in [k for k in element.attrib if k.startswith('{%s}' % tools)]:
            del element.attrib[key]
    write(path, ET.tostring(manifest, encoding='unicode'))


def link(repo):
    work = os.path.join(APP, 'android')
    shutil.rmtree(work, ignore_errors=True)
    manifest = os.path.join(work, 'AndroidManifest.xml')
    merge_manifest(manifest)
    framework = set(re.findall(r'resource 0x\w+ (\w+/\w+)', run('aapt2', 'dump', 'resources', FRAMEWORK)))
    compiled, needed = [], set()
    sources = [os.path.join(f, 'res') for _, f in libraries() if glob.glob(os.path.join(f, 'res', '*', '*'))]
    for index, res in enumerate(sources + [os.path.join(MAIN, 'res')]):
        copy = os.path.join(work, 'res', str(index))
        rewrite_res(res, copy)
        for path in glob.glob(os.path.join(copy, '*', '*.xml')):
            text = read(path)
            for groups in re.findall(r'\bandroid:(\w+)\s*=|name="android:(\w+)"|\?android:(?:attr/)?(\w+)', text):
                needed |= {('attr', n) for n in groups if n}
            needed |= set(re.findall(r'@android:(\w+)/(\w+)', text))
        compiled.append(os.path.join(work, '%d.zip' % index))
        run('aapt2', 'compile', '--dir', copy, '-o', compiled[-1])
    needed = {(k, n) for k, n in needed if '%s/%s' % (k, n) not in framework}
    includes = ['-I', android_extras(work, repo, needed), '-I', FRAMEWORK]
    options = ['--manifest', manifest, '--auto-add-overlay', '--no-version-vectors'] + includes
    for path in compiled:
        options += ['-R', path]
    first = os.path.join(work, 'first.txt')
    run('aapt2', 'link', '-o', os.path.join(work, 'first.ap_'), '--emit-ids', first, *options)
    committed = committed_ids()
    stable = []
    for kind, name in re.findall(r':(\w+)/(\S+) = ', read(first)):
        pinned = committed.get((kind, re.sub(r'[.\-]', '_', name)))
        if pinned is not None:
            stable.append('%s:%s/%s = 0x%08x\n' % (PACKAGE, kind, name, pinned))
    write(os.path.join(work, 'stable.txt'), ''.join(stable))
    symbols = os.path.join(work, 'R.txt')
    run('aapt2', 'link', '-o', os.path.join(work, 'resources.ap_'), '--stable-ids', os.path.join(work, 'stable.txt'),
        '--output-text-symbols', symbols, *options)
    table = {(kind, name): value for kind, name, value in
             re.findall(r'^int(?:\[\])? (\w+) (\w+) (.*)$', read(symbols), re.M)}
    drift = ['%s.%s: %s, not %d' % (k, n, table[k, n], v) for (k, n), v in committed.items()
             if (k, n) in table and int(table[k, n], 16) != v]
    if drift:
        sys.exit('Resource ids differ from the committed R.java:\n' + '\n'.join(drift))
    write_library_r(table)


def write_library_r(table):
    """Each library's R class, with the linked table's values for the symbols of its R.txt."""
    for package, folder in libraries():
        symbols = os.path.join(folder, 'R.txt')
        if package in (PACKAGE, 'androidx.fragment') or not os.path.exists(symbols):
            continue
        classes = {}
        for kind, name in re.findall(r'^int(?:\[\])? (\w+) (\w+) ', read(symbols), re.M):
            value = table.get((kind, name))
            if value is None:  # a symbol of an older version of another library
                continue
            field = 'int[] %s = %s' % (name, value) if value.startswith('{') else 'int %s = %s' % (name, value)
            classes.setdefault(kind, []).append('    public static %s;\n' % field)
        if classes:
            write(os.path.join(APP, 'generated-sources', 'r', package.replace('.', '/'), 'R.java'),
                  'package %s;\n\npublic final class R {\n%s}\n' % (package, ''.join(
                      '  public static final class %s {\n%s  }\n' % (k, ''.join(f)) for k, f in classes.items())))


if __name__ == '__main__':
    unpack_libs() if sys.argv[1] == 'libs' else link(sys.argv[2])
