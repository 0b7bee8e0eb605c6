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
    linked = [os.path.join(src, os.path.relpath(f, w.ROOT)) for f in files]
    kotlin, java = w.compile_files([f for f in linked if f.endswith('.kt')], [f for f in linked if f.endswith('.java')],
                                   [os.path.join(src, r) for r in ('src/main/java', 'stubs')], work, src)
    bad = set()
    for rel, _, _ in w.parse(kotlin.replace(src + '/', ''), java.replace(src + '/', '')):
        bad.add(os.path.dirname(os.path.relpath(os.path.join(w.ROOT, rel), w.ROOT)).replace('../', ''))
    return bad, kotlin + java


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
