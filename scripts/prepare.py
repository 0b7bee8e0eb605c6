#!/usr/bin/env python3
"""generate-sources step of the Maven build (see pom.xml).

1. Unpacks the AAR libraries that Maven resolved: their classes into target/classes (test-only AARs into
   target/test-classes), their resources into target/aar-res/ (rewritten for Debian's aapt1).
2. Lays out the build set (pom.xml's build.set) as links under target/build-src and target/build-stubs.
3. Runs aapt: the app's R and every other R package that the code imports, and target/resources.ap_ for Robolectric.

Usage: prepare.py APP_PACKAGE "BUILD SET ENTRIES"   (run from the project root or anywhere below target/)
"""
import glob, hashlib, os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(ROOT, 'target')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
# R packages that the code imports beside the app's own.
EXTRA_R = ['com.zenralor.col', 'com.zenralor.browone', 'com.renvozo.shortcut', 'com.renvozo.global.ads', 'com.seltezo',
           'com.renvozo.hwbusinesskit.core', 'com.fentelio.camera', 'com.zenralor.arrayone.serviceone.sdk',
           'com.zenralor.arrayone.lines', 'com.renvozo.lib_common', 'com.renvozo.global.billing', 'com.renvozo.hubble']
LOCALE = re.compile(r'^values-(?!v\d|night|land|port|sw\d|w\d|h\d|large|xlarge|small|normal|television|watch|ldrtl|ldltr|'
                    r'hdpi|mdpi|xhdpi|xxhdpi|xxxhdpi|anydpi|long|notlong)')


def read_list(name):
    path = os.path.join(TARGET, name)
    if not os.path.exists(path):
        return []
    return [p for p in open(path).read().strip().split(os.pathsep) if p]


def unpack_aars():
    main = read_list('aars.txt')
    test_only = [a for a in read_list('aars-test.txt') if a not in main]
    stamp = os.path.join(TARGET, 'aar-res', '.stamp')
    key = hashlib.sha1('\n'.join(main + ['--'] + test_only).encode()).hexdigest()
    classes = os.path.join(TARGET, 'classes')
    if os.path.exists(stamp) and open(stamp).read() == key and os.path.isdir(classes):
        return
    shutil.rmtree(os.path.join(TARGET, 'aar-res'), ignore_errors=True)
    packages = []
    for aar, out in [(a, classes) for a in main] + [(a, os.path.join(TARGET, 'test-classes')) for a in test_only]:
        name = os.path.basename(aar)[:-4]
        with zipfile.ZipFile(aar) as z:
            names = z.namelist()
            for jar in [n for n in names if n == 'classes.jar' or (n.startswith('libs/') and n.endswith('.jar'))]:
                tmp = os.path.join(TARGET, 'aar-jars', name, jar)
                os.makedirs(os.path.dirname(tmp), exist_ok=True)
                with open(tmp, 'wb') as f:
                    f.write(z.read(jar))
                with zipfile.ZipFile(tmp) as j:
                    for n in j.namelist():
                        if n.endswith(('.class', '.kotlin_module')) or not (n.startswith('META-INF/') or n.endswith('/')):
                            j.extract(n, out)
            if out != classes:
                continue
            manifest = z.read('AndroidManifest.xml').decode('utf-8', 'replace')
            package = re.search(r'package="([^"]+)"', manifest).group(1)
            res = [n for n in names if n.startswith('res/') and not n.endswith('/')]
            if res:
                packages.append(package)
                base = os.path.join(TARGET, 'aar-res', name)
                for n in res:
                    if LOCALE.match(n.split('/')[1]):
                        continue
                    z.extract(n, base)
                for xml in glob.glob(os.path.join(base, 'res', '[!v]*', '*.xml')):
                    text = open(xml, encoding='utf-8').read()
                    open(xml, 'w', encoding='utf-8').write(text.replace('"@id/', '"@+id/'))
                for xml in glob.glob(os.path.join(base, 'res', 'values*', '*.xml')):
                    text = open(xml, encoding='utf-8').read()
                    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
                    text = re.sub(r'<id name="([^"]+)">[^<]*</id>', r'<item type="id" name="\1"/>', text)
                    text = re.sub(r'<attr format="[^"]*" (name="android:[^"]+")', r'<attr \1', text)
                    text = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r'\1', text)
                    open(xml, 'w', encoding='utf-8').write(text)
    os.makedirs(os.path.join(TARGET, 'aar-res'), exist_ok=True)
    open(os.path.join(TARGET, 'aar-res', 'packages.txt'), 'w').write('\n'.join(sorted(set(packages))))
    open(stamp, 'w').write(key)


def link_tests(entries):
    """Links the tests whose folder is in the build set (and the start host) under target/build-test."""
    folders = {e.rstrip('/*') for e in entries if not e.startswith('stubs/')} | {'host'}
    deep = {e[:-3] for e in entries if e.endswith('/**')}
    dst_root = os.path.join(TARGET, 'build-test')
    shutil.rmtree(dst_root, ignore_errors=True)
    os.makedirs(dst_root)
    src_root = os.path.join(ROOT, 'src/test/java')
    for folder, _, files in os.walk(src_root):
        rel = os.path.relpath(folder, src_root)
        if rel in folders or any(rel.startswith(d + '/') for d in deep):
            for f in files:
                if f.endswith(('.java', '.kt')):
                    os.makedirs(os.path.join(dst_root, rel), exist_ok=True)
                    os.symlink(os.path.join(folder, f), os.path.join(dst_root, rel, f))


def link_build_set(entries):
    for d in ('build-src', 'build-stubs'):
        shutil.rmtree(os.path.join(TARGET, d), ignore_errors=True)
        os.makedirs(os.path.join(TARGET, d))
    for entry in entries:
        stubs = entry.startswith('stubs/')
        rel = entry[len('stubs/'):] if stubs else entry
        deep = rel.endswith('/**')
        rel = rel[:-3] if deep else rel.rstrip('/')
        src_root = os.path.join(ROOT, 'stubs' if stubs else 'src/main/java')
        dst_root = os.path.join(TARGET, 'build-stubs' if stubs else 'build-src')
        top = os.path.join(src_root, rel)
        if not os.path.isdir(top):
            sys.exit('build.set names a missing folder: ' + entry)
        for folder, dirs, files in os.walk(top):
            for f in files:
                if f.endswith(('.java', '.kt')):
                    dst = os.path.join(dst_root, os.path.relpath(folder, src_root), f)
                    os.makedirs(os.path.dirname(dst), exist_ok=True)
                    if not os.path.exists(dst):
                        os.symlink(os.path.join(folder, f), dst)
            if not deep:
                break


def run_aapt(app_package, gen, apk):
    """Writes R for the app package and its imported R packages into gen, and the resource file apk."""
    res_dirs = [os.path.join(ROOT, 'src/main/res')] + sorted(glob.glob(os.path.join(TARGET, 'aar-res', '*', 'res')))
    manifest = os.path.join(ROOT, 'src/main/AndroidManifest.xml')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors', '-M', manifest,
           '-I', FRAMEWORK, '-I', framework_extra(), '-J', gen, '-F', apk]
    for d in res_dirs:
        if os.path.isdir(d):
            cmd += ['-S', d]
    if os.path.isdir(os.path.join(ROOT, 'src/main/assets')):
        cmd += ['-A', os.path.join(ROOT, 'src/main/assets')]
    out = subprocess.run(cmd, capture_output=True, text=True)
    if out.returncode != 0:
        sys.stderr.write(out.stdout + out.stderr)
        sys.exit('aapt failed')
    r_path = os.path.join(gen, *app_package.split('.'), 'R.java')
    text = open(r_path).read().replace('public static final class', 'public static class')
    open(r_path, 'w').write(text)
    nested = re.findall(r'public static class (\w+) \{', text)
    libs = open(os.path.join(TARGET, 'aar-res', 'packages.txt')).read().split()
    for package in sorted(set(libs + EXTRA_R) - {app_package}):
        body = ''.join(f'    public static final class {n} extends {app_package}.R.{n} {{}}\n' for n in nested)
        path = os.path.join(gen, *package.split('.'), 'R.java')
        os.makedirs(os.path.dirname(path), exist_ok=True)
        open(path, 'w').write(f'package {package};\n\npublic final class R {{\n{body}}}\n')


def framework_extra():
    """A tiny resource package 'android' declaring attributes newer than Debian's framework-res (API 29)."""
    apk = os.path.join(TARGET, 'framework-extra.apk')
    if os.path.exists(apk):
        return apk
    attrs = {'lStar': '0x01010647', 'fontVariationSettings': '0x01010570', 'ttcIndex': '0x0101056f'}
    work = os.path.join(TARGET, 'framework-extra')
    os.makedirs(os.path.join(work, 'res', 'values'), exist_ok=True)
    open(os.path.join(work, 'AndroidManifest.xml'), 'w').write(
        '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>\n')
    values = ''.join(f'  <attr name="{n}" format="float|integer|string"/>\n' for n in attrs)
    public = ''.join(f'  <public type="attr" name="{n}" id="{i}"/>\n' for n, i in attrs.items())
    open(os.path.join(work, 'res', 'values', 'attrs.xml'), 'w').write(f'<resources>\n{values}{public}</resources>\n')
    subprocess.run(['aapt', 'package', '-f', '-x', '-M', os.path.join(work, 'AndroidManifest.xml'),
                    '-S', os.path.join(work, 'res'), '-F', apk], check=True)
    return apk


def main():
    app_package = sys.argv[1]
    entries = sys.argv[2].split() if len(sys.argv) > 2 else []
    os.makedirs(TARGET, exist_ok=True)
    unpack_aars()
    link_build_set(entries)
    link_tests(entries)
    run_aapt(app_package, os.path.join(TARGET, 'generated-sources', 'r'), os.path.join(TARGET, 'resources.ap_'))


if __name__ == '__main__':
    main()
