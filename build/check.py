#!/usr/bin/env python3
"""Compiles the given .java/.kt files or folders against what the last full build compiled (target/classes) and every
library, into a private temporary folder, and prints the errors. Nothing else from src/main/java is seen.

    python3 build/check.py PATH... [--keep DIR]
    python3 build/check.py --tree [PATH...]   # compile the whole tree (less `keep:` lines); print the errors under PATHs

Needs one full build first (`mvn -q compile` or `mvn test`): it reads target/classpath-compile.txt, written by
build/aar.groovy. The app's R classes are compiled from target/generated-sources/r each time, so new resources count.
"""
import glob, os, re, subprocess, sys, tempfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(ROOT, 'target')
M2 = os.path.expanduser('~/.m2/repository')
ERR = re.compile(r'^(?:e: )?(?:file://)?([^:\s]+\.(?:java|kt)):(\d+)(?::\d+)?:?\s*(?:error:)?\s*(.*)$')


def kotlin_version():
    pom = open(os.path.join(ROOT, 'pom.xml')).read()
    return re.search(r'<kotlin.version>([^<]+)</kotlin.version>', pom).group(1)


def kotlinc_cp():
    v = kotlin_version()
    jars = []
    for pat in [f'org/jetbrains/kotlin/kotlin-compiler-embeddable/{v}/*.jar', f'org/jetbrains/kotlin/kotlin-stdlib/{v}/kotlin-stdlib-{v}.jar',
                f'org/jetbrains/kotlin/kotlin-script-runtime/{v}/*.jar', f'org/jetbrains/kotlin/kotlin-reflect/*/kotlin-reflect-*.jar',
                f'org/jetbrains/kotlin/kotlin-daemon-embeddable/{v}/*.jar', 'org/jetbrains/intellij/deps/trove4j/*/trove4j-*.jar',
                'org/jetbrains/kotlinx/kotlinx-coroutines-core-jvm/*/kotlinx-coroutines-core-jvm-*.jar', 'org/jetbrains/annotations/13.0/*.jar']:
        found = sorted(g for g in glob.glob(os.path.join(M2, pat)) if not g.endswith(('-sources.jar', '-javadoc.jar')))
        if found:
            jars.append(found[-1])
    return ':'.join(jars)


def classpath(extra=()):
    cp = [l.strip() for l in open(os.path.join(TARGET, 'classpath-compile.txt')) if l.strip()]
    return ':'.join(list(extra) + cp)


def collect(paths):
    out = []
    for p in paths:
        p = os.path.abspath(p)
        if os.path.isdir(p):
            for d, _, fs in os.walk(p):
                out += [os.path.join(d, f) for f in fs if f.endswith(('.java', '.kt'))]
        elif p.endswith(('.java', '.kt')):
            out.append(p)
    return sorted(set(out))


def run_kotlinc(kts, javas, cp, out):
    args = ['java', '-Xmx4g', '-cp', kotlinc_cp(), 'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler', '-no-stdlib', '-no-reflect',
            '-jvm-target', '17', '-Xsuppress-version-warnings', '-nowarn', '-cp', cp, '-d', out] + kts + javas
    argfile = os.path.join(out, '..', 'kotlinc.args')
    with open(argfile, 'w') as f:
        f.write('\n'.join(a if ' ' not in a else '"%s"' % a for a in args[5:]))
    r = subprocess.run(args[:5] + ['@' + argfile], capture_output=True, text=True)
    return r.returncode, r.stdout + r.stderr


def run_javac(javas, cp, out):
    argfile = os.path.join(out, '..', 'javac.args')
    with open(argfile, 'w') as f:
        f.write('\n'.join(['-nowarn', '-Xmaxerrs', '100000', '-XDshould-stop.ifError=FLOW', '-implicit:none',
                                                                  '--release', '17', '-encoding', 'UTF-8', '-proc:none', '-cp', cp, '-d', out] + javas))
    r = subprocess.run(['javac', '-J-Xmx6g', '@' + argfile], capture_output=True, text=True)
    return r.returncode, r.stdout + r.stderr


def errors_by_file(text):
    errs, last = {}, None
    for line in text.splitlines():
        m = ERR.match(line)
        if m and ('error:' in line or line.startswith('e: ')):
            last = errs.setdefault(os.path.abspath(m.group(1)), [])
            last.append('%s: %s' % (m.group(2), m.group(3)))
        elif last is not None and line.strip().startswith(('symbol:', 'location:')) and 'symbol' in last[-1]:
            last[-1] += ' ' + ' '.join(line.split())
    return errs


def compile_set(files, work, extra_cp=(), with_r=True):
    """Compiles files (kotlin first, then java); returns (ok, errors_by_file, raw_output)."""
    kts = [f for f in files if f.endswith('.kt')]
    javas = [f for f in files if f.endswith('.java')]
    if with_r:
        javas += glob.glob(os.path.join(TARGET, 'generated-sources/r/org/drive_hunter/R.java'))
        javas += glob.glob(os.path.join(TARGET, 'generated-sources/r/xyz/dortavo/view/R.java'))
    kout, jout = os.path.join(work, 'kotlin'), os.path.join(work, 'classes')
    os.makedirs(kout, exist_ok=True)
    os.makedirs(jout, exist_ok=True)
    cp = classpath(list(extra_cp) + [os.path.join(TARGET, 'classes')])
    raw = ''
    if kts:
        rc, out = run_kotlinc(kts, javas, cp, kout)
        raw += out
        errs = errors_by_file(out)
        if rc != 0:
            if not errs:
                errs = {'(kotlinc)': out.splitlines()[-20:]}
            return False, errs, raw
    if javas:
        rc, out = run_javac(javas, kout + ':' + cp, jout)
        raw += out
        errs = errors_by_file(out)
        if rc != 0:
            if not errs:
                errs = {'(javac)': out.splitlines()[-20:]}
            return False, errs, raw
    return True, {}, raw


def tree(paths):
    """Compiles the whole tree (less `keep:` lines of the left-out list) and prints the errors of the files under paths."""
    import fcntl
    lock = open('/tmp/check-tree.lock', 'w')
    fcntl.flock(lock, fcntl.LOCK_EX)  # one whole-tree compile at a time: each takes several GB
    src = os.path.join(ROOT, 'src', 'main', 'java')
    keep = set()
    lo = os.path.join(ROOT, 'build', 'left-out.txt')
    if os.path.exists(lo):
        keep = {l.split('\t')[0] for l in open(lo) if '\tkeep:' in l}
    files = [f for f in collect([src]) if os.path.relpath(f, src) not in keep] + collect([os.path.join(ROOT, 'stubs')])
    work = tempfile.mkdtemp(prefix='tree-')
    kts = [f for f in files if f.endswith('.kt')]
    javas = [f for f in files if f.endswith('.java')] + glob.glob(os.path.join(TARGET, 'generated-sources/r/*/*/R.java')) \
        + glob.glob(os.path.join(TARGET, 'generated-sources/r/*/*/*/R.java'))
    kout, jout = os.path.join(work, 'kotlin'), os.path.join(work, 'classes')
    os.makedirs(kout); os.makedirs(jout)
    cp = classpath([os.path.join(TARGET, 'classes')])
    errs = {}
    while kts:
        rc, out = run_kotlinc(kts, javas, cp, kout)
        e = errors_by_file(out)
        if rc == 0 or not e:
            break
        errs.update(e)
        kts = [k for k in kts if k not in e]
    rc, out = run_javac([j for j in javas if '/generated-sources/' not in j or j.endswith(('drive_hunter/R.java', 'dortavo/view/R.java'))], kout + ':' + cp, jout)
    errs.update(errors_by_file(out))
    wanted = [os.path.abspath(p) for p in paths] or [ROOT]
    bad = 0
    for f, es in sorted(errs.items()):
        if any(f.startswith(w) for w in wanted):
            bad += 1
            print(os.path.relpath(f, ROOT))
            for e in es[:15]:
                print('   ', e)
            if len(es) > 15:
                print('    ... %d more' % (len(es) - 15))
    print('%d files with errors under the given paths; %d in the whole tree of %d files' % (bad, len(errs), len(files)))
    return 0 if not bad else 1


def main(argv):
    if argv[:1] == ['--tree']:
        return tree(argv[1:])
    keep = None
    if '--keep' in argv:
        i = argv.index('--keep'); keep = argv[i + 1]; argv = argv[:i] + argv[i + 2:]
    if not argv:
        print(__doc__); return 2
    if not os.path.exists(os.path.join(TARGET, 'classpath-compile.txt')):
        print('no target/classpath-compile.txt: run the full build once first'); return 2
    files = collect(argv)
    work = keep or tempfile.mkdtemp(prefix='check-')
    ok, errs, raw = compile_set(files, work)
    for f, es in sorted(errs.items()):
        print(os.path.relpath(f, ROOT) if f.startswith('/') else f)
        for e in es[:15]:
            print('   ', e)
        if len(es) > 15:
            print('    ... %d more' % (len(es) - 15))
    print('%s: %d files, %d with errors%s' % ('OK' if ok else 'FAILED', len(files), len(errs), '' if keep else ''))
    return 0 if ok else 1


if __name__ == '__main__':
    sys.exit(main(sys.argv[1:]))
