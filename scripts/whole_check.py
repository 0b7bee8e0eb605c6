#!/usr/bin/env python3
"""The whole-tree check: compiles every file under src/main/java and stubs/, whatever pom.xml's build set says,
Kotlin first (reading the Java sources), then Java (against the Kotlin classes that compiled), and prints the
errors grouped by part (the parts and their paths are the first lines of ../shared/gaps/*.txt), with a count a part.

  python3 scripts/whole_check.py               counts a part, and every error
  python3 scripts/whole_check.py --part data   counts a part, and the errors of that part only
  python3 scripts/whole_check.py --clean       also lists the packages whose files show no error

Runs may overlap: each works in its own folder under target/whole/, and at most two compile at once.
"""
import argparse, collections, fcntl, glob, os, re, shutil, subprocess, sys, tempfile, time

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(ROOT, 'target')
GAPS = os.path.join(ROOT, '..', 'shared', 'gaps')
KOTLIN = '2.2.21'


def parts():
    """(prefix, part) pairs, longest prefix first."""
    pairs = []
    for path in glob.glob(os.path.join(GAPS, '*.txt')):
        first = open(path).readline()
        m = re.search(r'files under (.*?) \(paths', first)
        for prefix in m.group(1).split():
            pairs.append((prefix.rstrip('*'), os.path.basename(path)[:-4]))
    return sorted(pairs, key=lambda p: -len(p[0]))


def part_of(rel, pairs):
    for prefix, part in pairs:
        if rel.startswith(prefix):
            return part
    return 'other'


def locked(name, slots):
    """Takes one of `slots` lock files named name.N under target/whole; returns the open file."""
    os.makedirs(os.path.join(TARGET, 'whole'), exist_ok=True)
    while True:
        for n in range(slots):
            f = open(os.path.join(TARGET, 'whole', f'{name}.{n}'), 'w')
            try:
                fcntl.flock(f, fcntl.LOCK_EX | fcntl.LOCK_NB)
                return f
            except OSError:
                f.close()
        time.sleep(2)


def prepare():
    """Runs the build's generate-sources (AARs, R) when pom.xml, the manifest or res/ changed since the last run."""
    lock = locked('prepare', 1)
    try:
        stamp = os.path.join(TARGET, 'generated-sources', 'r')
        newest = max(os.path.getmtime(p) for p in
                     [os.path.join(ROOT, 'pom.xml'), os.path.join(ROOT, 'src/main/AndroidManifest.xml')] +
                     glob.glob(os.path.join(ROOT, 'src/main/res/**/*'), recursive=True))
        if not os.path.isdir(stamp) or os.path.getmtime(stamp) < newest or not os.path.exists(
                os.path.join(TARGET, 'jars.txt')):
            out = subprocess.run(['mvn', '-B', '-q', '-o', 'generate-sources'], cwd=ROOT, capture_output=True, text=True)
            if out.returncode != 0:
                out = subprocess.run(['mvn', '-B', '-q', 'generate-sources'], cwd=ROOT, capture_output=True, text=True)
            if out.returncode != 0:
                lines = [l for l in (out.stdout + out.stderr).splitlines() if not l.startswith(('    at ', '[INFO]'))]
                print('The build\'s generate-sources step (AARs, aapt) failed:\n' + '\n'.join(lines[:60]))
                sys.exit(1)
        work = tempfile.mkdtemp(prefix='run-', dir=os.path.join(TARGET, 'whole'))
        shutil.copytree(stamp, os.path.join(work, 'r'))
        return work
    finally:
        lock.close()


def kotlin_classpath():
    path = os.path.join(TARGET, 'whole', 'kotlinc.txt')
    if not os.path.exists(path):
        pom = os.path.join(TARGET, 'whole', 'kotlinc-pom.xml')
        open(pom, 'w').write(f'''<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>
<groupId>local</groupId><artifactId>kotlinc</artifactId><version>1</version><dependencies><dependency>
<groupId>org.jetbrains.kotlin</groupId><artifactId>kotlin-compiler-embeddable</artifactId><version>{KOTLIN}</version>
</dependency></dependencies></project>''')
        subprocess.run(['mvn', '-B', '-q', '-f', pom, 'dependency:build-classpath', '-Dmdep.outputFile=' + path],
                       check=True)
    return open(path).read().strip()


def sources(ext):
    found = []
    for root in ('src/main/java', 'stubs'):
        for folder, _, files in os.walk(os.path.join(ROOT, root)):
            found += [os.path.join(folder, f) for f in files if f.endswith(ext)]
    return found


def classpath():
    jars = open(os.path.join(TARGET, 'jars.txt')).read().strip()
    aars = glob.glob(os.path.join(TARGET, 'aar-jars', '*', '**', '*.jar'), recursive=True)
    return os.pathsep.join(aars + [jars])


def compile_files(kts, javas, roots, work, cwd):
    """Kotlin (the .kt files, reading Java from roots), then javac (the .java files and R) against its classes, in
    work/kotlin and work/java; returns the two compilers' output."""
    cp = classpath()
    kt_out, java_out = os.path.join(work, 'kotlin'), os.path.join(work, 'java')
    for d in (kt_out, java_out):
        shutil.rmtree(d, ignore_errors=True)
    os.makedirs(java_out)
    kotlin = ''
    if kts:
        with open(os.path.join(work, 'kotlin.args'), 'w') as f:
            f.write('\n'.join(['-no-stdlib', '-no-reflect', '-nowarn', '-jvm-target', '17',
                               '-Xnullability-annotations=@android.annotation:warn', '-d', kt_out, '-cp', cp] +
                              kts + roots + [os.path.join(work, 'r')]))
        run = subprocess.run(['java', '-Xmx6g', '-cp', kotlin_classpath(),
                              'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler', '@' + os.path.join(work, 'kotlin.args')],
                             capture_output=True, text=True, cwd=cwd)
        kotlin = run.stdout + run.stderr
    rfiles = glob.glob(os.path.join(work, 'r', '**', '*.java'), recursive=True)
    with open(os.path.join(work, 'java.args'), 'w') as f:
        f.write('\n'.join(javas + rfiles))
    java = subprocess.run(['javac', '-J-Xmx6g', '-nowarn', '-processorpath', os.path.expanduser('~/.m2/repository/org/projectlombok/lombok/1.18.30/lombok-1.18.30.jar'),
                           '-XDshould-stop.ifError=GENERATE', '-XDcompilePolicy=simple', '-Xmaxerrs', '100000', '-encoding', 'UTF-8',
                           '-d', java_out, '-cp', kt_out + os.pathsep + cp, '@' + os.path.join(work, 'java.args')],
                          capture_output=True, text=True, cwd=cwd)
    return kotlin, java.stdout + java.stderr


def compile_all(work):
    return compile_files(sources('.kt'), sources('.java'),
                         [os.path.join(ROOT, 'src/main/java'), os.path.join(ROOT, 'stubs')], work, ROOT)


def parse(kotlin, java):
    """List of (relative path, line, message with its detail lines)."""
    errors = []
    for line in kotlin.splitlines():
        m = re.match(r'^(?:e: )?(?:file://)?([^:\s]+\.(?:kt|java)):(\d+):\d+: error: (.*)$', line)
        if m:
            errors.append([os.path.join(ROOT, m.group(1)), int(m.group(2)), m.group(3)])
        elif line.startswith('e: ') or line.startswith('error: '):
            errors.append(['', 0, line])
    current = None
    for line in java.splitlines():
        m = re.match(r'^([^:\s]+\.java):(\d+): error: (.*)$', line)
        if m:
            current = [os.path.join(ROOT, m.group(1)), int(m.group(2)), m.group(3)]
            errors.append(current)
        elif current and re.match(r'^\s+(symbol|location):', line):
            current[2] += ' [' + line.strip() + ']'
    out = []
    for path, line, msg in errors:
        rel = os.path.relpath(path, ROOT) if path else ''
        out.append((rel, line, msg))
    return out


def main():
    ap = argparse.ArgumentParser()
    ap.add_argument('--part')
    ap.add_argument('--clean', action='store_true')
    args = ap.parse_args()
    work = prepare()
    slot = locked('compile', 2)
    try:
        kotlin, java = compile_all(work)
    finally:
        slot.close()
    open(os.path.join(work, 'kotlin.log'), 'w').write(kotlin)
    open(os.path.join(work, 'java.log'), 'w').write(java)
    pairs = parts()
    errors = parse(kotlin, java)
    by_part = collections.defaultdict(list)
    for rel, line, msg in errors:
        inner = rel.split('/', 3)[-1] if rel.startswith('src/main/java/') else rel[len('stubs/'):] if rel.startswith(
            'stubs/') else rel
        by_part[part_of(inner, pairs) if rel else 'other'].append((rel, line, msg))
    for part in sorted(by_part):
        if args.part and part != args.part:
            continue
        print(f'== {part}: {len(by_part[part])} errors')
        for rel, line, msg in sorted(by_part[part]):
            print(f'{rel}:{line}: {msg}')
    print('\n== errors a part (Kotlin then Java; Java errors on Kotlin classes count while Kotlin fails)')
    names = sorted({p for _, p in pairs} | set(by_part))
    for part in names:
        print(f'{part:16} {len(by_part.get(part, [])):6}')
    print(f'{"all":16} {len(errors):6}   (logs: {os.path.relpath(work, ROOT)})')
    if args.clean:
        bad = {os.path.dirname(rel) for rel, _, _ in errors}
        folders = {os.path.dirname(os.path.relpath(f, ROOT)) for f in sources('.java') + sources('.kt')}
        print('\n== folders whose files show no error')
        for folder in sorted(folders - bad):
            print(folder)
    for old in glob.glob(os.path.join(TARGET, 'whole', 'run-*')):
        if os.path.getmtime(old) < time.time() - 3600:
            shutil.rmtree(old, ignore_errors=True)


if __name__ == '__main__':
    main()
