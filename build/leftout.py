#!/usr/bin/env python3
"""Keeps build/left-out.txt: the sources of src/main/java that the build does not compile yet, each with a reason.

    python3 build/leftout.py shrink     # try every file again; write the list of those that still fail
    python3 build/leftout.py stats      # counts by folder

A line is `path<TAB>reason`, the path relative to src/main/java. Lines whose reason starts with `keep:` are chosen by
hand (another copy of the class is built, or nothing calls the file) and are never tried. `shrink` compiles all the
other files (Kotlin first, then Java, as the build does), drops those with errors and those that need a dropped class,
and repeats until what is left compiles; it warns where a file that was in the build fails now.
Needs target/classpath-compile.txt and the generated R (`mvn -q generate-sources`).
"""
import glob, os, re, shutil, sys, tempfile
sys.path.insert(0, os.path.dirname(os.path.abspath(__file__)))
import check

ROOT = check.ROOT
SRC = os.path.join(ROOT, 'src', 'main', 'java')
LIST = os.path.join(ROOT, 'build', 'left-out.txt')
STUBS = os.path.join(ROOT, 'stubs')
HEADER = ('# Sources under src/main/java that the build does not compile yet: path<TAB>reason. See README (left-out list).\n'
          '# `keep:` lines are chosen by hand; the others are written by `python3 build/leftout.py shrink`.\n')


def read_list():
    entries = {}
    if os.path.exists(LIST):
        for l in open(LIST):
            if l.strip() and not l.startswith('#'):
                p, _, r = l.rstrip('\n').partition('\t')
                entries[p.strip()] = r.strip()
    return entries


def write_list(entries):
    with open(LIST, 'w') as f:
        f.write(HEADER)
        for p in sorted(entries):
            f.write('%s\t%s\n' % (p, entries[p]))


def all_sources():
    out = []
    for d, _, fs in os.walk(SRC):
        out += [os.path.relpath(os.path.join(d, f), SRC) for f in fs if f.endswith(('.java', '.kt'))]
    return sorted(out)


PKG = re.compile(r'^\s*package\s+([\w.]+)', re.M)
IMP = re.compile(r'^\s*import\s+(?:static\s+)?([\w.]+)', re.M)


CODE_NOISE = re.compile(r'//[^\n]*|/\*.*?\*/|"(?:\\.|[^"\\\n])*"', re.S)


def info(rel):
    text = open(os.path.join(SRC, rel), errors='replace').read()
    text = CODE_NOISE.sub(' ', text)  # comments and string literals name no dependency
    m = PKG.search(text)
    pkg = m.group(1) if m else ''
    name = os.path.basename(rel).split('.')[0]
    return pkg, name, text


def stub_fqn(path):
    text = open(path, errors='replace').read()
    m = PKG.search(text)
    return (m.group(1) + '.' if m else '') + os.path.basename(path).split('.')[0]


def dependents(removed, candidates, infos):
    """Files among candidates that import or name a class defined only in removed files."""
    gone = {}
    kept_fqns = {(infos[c][0] + '.' + infos[c][1]) for c in candidates}
    for r in removed:
        pkg, name, _ = infos[r]
        fqn = pkg + '.' + name
        if fqn not in kept_fqns:
            gone[fqn] = (pkg, name)
    if not gone:
        return {}
    by_pkg = {}
    for fqn, (pkg, name) in gone.items():
        by_pkg.setdefault(pkg, []).append(name)
    pats = {pkg: re.compile(r'\b(%s)\b' % '|'.join(map(re.escape, names))) for pkg, names in by_pkg.items()}
    out = {}
    for c in candidates:
        pkg, name, text = infos[c]
        for imp in IMP.findall(text):
            if imp in gone:
                out[c] = 'needs %s (left out)' % imp
                break
            if imp.rsplit('.', 1)[0] in gone:  # nested class of a left-out class
                out[c] = 'needs %s (left out)' % imp.rsplit('.', 1)[0]
                break
        else:
            if pkg in pats:
                body = re.sub(r'^\s*(package|import)\s.*$', '', text, flags=re.M)
                m = pats[pkg].search(body)
                if m and m.group(1) != name:
                    out[c] = 'needs %s.%s (left out)' % (pkg, m.group(1))
    return out


def jar_classes():
    import zipfile
    names = set()
    for j in open(os.path.join(check.TARGET, 'classpath-compile.txt')).read().split():
        if j.endswith('.jar') and os.path.exists(j):
            with zipfile.ZipFile(j) as z:
                names.update(n[:-6].replace('/', '.') for n in z.namelist() if n.endswith('.class') and '$' not in n)
    return names


VIEW_TAG = re.compile(r'<([A-Za-z_][\w]*(?:\.[\w]+)+)[\s>/]|\bclass="([\w.]+)"')
INCLUDE = re.compile(r'layout="@layout/(\w+)"')


def layouts_needing(known):
    """layout name -> first view class it (or a layout it includes) names that is not built."""
    res = os.path.join(ROOT, 'src', 'main', 'res')
    direct, includes = {}, {}
    for d in glob.glob(os.path.join(res, 'layout*')):
        for f in glob.glob(os.path.join(d, '*.xml')):
            name = os.path.basename(f)[:-4]
            text = open(f, errors='replace').read()
            for m in VIEW_TAG.finditer(text):
                cls = m.group(1) or m.group(2)
                if cls not in known and not cls.startswith(('android.', 'androidx.', 'com.google.android.material.')):
                    direct.setdefault(name, cls)
            includes.setdefault(name, set()).update(INCLUDE.findall(text))
    out = dict(direct)
    changed = True
    while changed:
        changed = False
        for name, inc in includes.items():
            if name not in out:
                for i in inc:
                    if i in out:
                        out[name] = out[i]
                        changed = True
                        break
    return out


def reason(errs):
    for e in errs:
        if 'symbol' in e or 'does not exist' in e or 'Unresolved reference' in e:
            return e.split(': ', 1)[-1]
    return errs[0].split(': ', 1)[-1] if errs else 'does not compile'


def shrink():
    old = read_list()
    keep = {p: r for p, r in old.items() if r.startswith('keep:')}
    files = [f for f in all_sources() if f not in keep]
    infos = {f: info(f) for f in all_sources()}
    stubs = check.collect([STUBS]) if os.path.isdir(STUBS) else []
    out = {}
    work = tempfile.mkdtemp(prefix='leftout-')
    jars = None
    rnd = 0
    while True:
        rnd += 1
        cand = [f for f in files if f not in out]
        shutil.rmtree(work, ignore_errors=True)
        os.makedirs(work)
        ok, errs, raw = check.compile_set([os.path.join(SRC, f) for f in cand] + stubs, work, with_r=True)
        bad = {}
        if ok:
            # a source whose layout names a view class that is not built can't inflate it: leave it out too
            if jars is None:
                jars = jar_classes()
            known = jars | {infos[f][0] + '.' + infos[f][1] for f in cand} | {stub_fqn(s) for s in stubs}
            need = layouts_needing(known)
            if need:
                pat = re.compile(r'\bR\.layout\.(%s)\b' % '|'.join(map(re.escape, need)))
                for f in cand:
                    m = pat.search(infos[f][2])
                    if m:
                        bad[f] = 'layout %s needs %s (not built)' % (m.group(1), need[m.group(1)])
            if not bad:
                break
            errs = {}
        for path, es in errs.items():
            if path.startswith(SRC):
                bad[os.path.relpath(path, SRC)] = 'does not compile: ' + reason(es)
            elif path.startswith(STUBS):
                print('error in a stand-in (fix it):', os.path.relpath(path, ROOT), es[:3])
            else:
                print('error outside the sources:', path, es[:5])
        if not bad:
            print(raw[-3000:])
            sys.exit('shrink: compile failed without a file to drop')
        out.update(bad)
        # drop what needs the dropped files, to the closure
        newly = set(bad)
        while newly:
            rest = [f for f in files if f not in out]
            dep = dependents(set(out), rest, infos)
            newly = set(dep) - set(out)
            out.update({k: dep[k] for k in newly})
        print('round %d: %d candidates, %d with errors, %d left out in all' % (rnd, len(cand), len(bad), len(out)), flush=True)
    built_file = os.path.join(check.TARGET, 'built-files.txt')
    before = set(open(built_file).read().split()) if os.path.exists(built_file) else set()
    regress = [f for f in out if f in before]
    with open(built_file, 'w') as f:
        f.write('\n'.join(x for x in all_sources() if x not in out and x not in keep) + '\n')
    for f in sorted(regress):
        print('REGRESSION (was in the build):', f, out[f])
    entries = dict(keep)
    entries.update(out)
    write_list(entries)
    print('left out: %d of %d (%d by hand); compiled: %d' % (len(entries), len(all_sources()), len(keep), len(all_sources()) - len(entries)))
    return 1 if regress else 0


def stats():
    entries = read_list()
    by = {}
    for f in all_sources():
        top = '/'.join(f.split('/')[:2]) if f.split('/')[0] in ('xyz', 'app') else f.split('/')[0]
        if f.startswith('xyz/'):
            top = '/'.join(f.split('/')[:3])
        t = by.setdefault(top, [0, 0])
        t[0] += 1
        t[1] += f not in entries
    for k, (n, c) in sorted(by.items()):
        print('%-40s %5d files %5d built' % (k, n, c))
    print('total %d, built %d' % (sum(v[0] for v in by.values()), sum(v[1] for v in by.values())))


if __name__ == '__main__':
    cmd = sys.argv[1] if len(sys.argv) > 1 else ''
    if cmd == 'shrink':
        sys.exit(shrink())
    elif cmd == 'stats':
        stats()
    else:
        print(__doc__)
