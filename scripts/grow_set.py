#!/usr/bin/env python3
"""Finds the largest build set that compiles: starts from every folder (or the folders given), compiles them alone
(Kotlin, then Java, with R and the libraries), drops each folder that shows an error, and repeats until the rest
compiles. Prints the folders that stay, as entries for pom.xml's build.set (folders of src/main/java and stubs/).

  python3 scripts/grow_set.py [FOLDER ...]
"""
import os, shutil, subprocess, sys, tempfile

sys.path.insert(0, os.path.dirname(os.path.abspath(__file__)))
import whole_check as w


def compile_set(folders, work):
    files = [f for f in w.sources('.java') + w.sources('.kt') if os.path.dirname(os.path.relpath(f, w.ROOT)) in folders]
    src = os.path.join(work, 'src')
    shutil.rmtree(src, ignore_errors=True)
    for f in files:
        dst = os.path.join(src, os.path.relpath(f, w.ROOT))
        os.makedirs(os.path.dirname(dst), exist_ok=True)
        os.symlink(f, dst)
    cp = w.classpath()
    kt = os.path.join(work, 'kotlin')
    shutil.rmtree(kt, ignore_errors=True)
    kotlin = ''
    kts = [os.path.join(src, os.path.relpath(f, w.ROOT)) for f in files if f.endswith('.kt')]
    if kts:
        args = ['-no-stdlib', '-no-reflect', '-nowarn', '-jvm-target', '17',
                '-Xnullability-annotations=@android.annotation:warn', '-d', kt, '-cp', cp] + kts + [
            src, os.path.join(work, 'r')]
        open(os.path.join(work, 'k.args'), 'w').write('\n'.join(args))
        r = subprocess.run(['java', '-Xmx6g', '-cp', w.kotlin_classpath(), 'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler',
                            '@' + os.path.join(work, 'k.args')], capture_output=True, text=True, cwd=src)
        kotlin = r.stdout + r.stderr
    javas = [os.path.join(src, os.path.relpath(f, w.ROOT)) for f in files if f.endswith('.java')]
    rfiles = [os.path.join(d, f) for d, _, fs in os.walk(os.path.join(work, 'r')) for f in fs]
    open(os.path.join(work, 'j.args'), 'w').write('\n'.join(javas + rfiles))
    out = os.path.join(work, 'java')
    shutil.rmtree(out, ignore_errors=True)
    os.makedirs(out)
    r = subprocess.run(['javac', '-J-Xmx6g', '-nowarn', '-proc:none', '-Xmaxerrs', '100000', '-encoding', 'UTF-8',
                        '-d', out, '-cp', kt + os.pathsep + cp, '@' + os.path.join(work, 'j.args')],
                       capture_output=True, text=True, cwd=src)
    bad = set()
    for rel, _, _ in w.parse(kotlin.replace(src + '/', ''), (r.stdout + r.stderr).replace(src + '/', '')):
        bad.add(os.path.dirname(os.path.relpath(os.path.join(w.ROOT, rel), w.ROOT)).replace('../', ''))
    return bad, kotlin + r.stdout + r.stderr


def main():
    work = w.prepare()
    folders = set(sys.argv[1:]) or {os.path.dirname(os.path.relpath(f, w.ROOT)) for f in w.sources('.java') + w.sources('.kt')}
    slot = w.locked('compile', 2)
    try:
        while folders:
            bad, log = compile_set(folders, work)
            bad &= folders
            if not bad:
                if 'error' in log:
                    print(log[-3000:], file=sys.stderr)
                break
            folders -= bad
    finally:
        slot.close()
    for f in sorted(folders):
        print(f[len('src/main/java/'):] if f.startswith('src/main/java/') else f)


if __name__ == '__main__':
    main()
