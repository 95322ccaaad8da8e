#!/usr/bin/env python3
"""Regenerate the flat, locked dependency lists of android-deps/pom.xml and app/pom.xml.

Why a lock at all: Android library POMs reference AARs without <type>aar</type> (Maven then looks
for a .jar that does not exist), Maven's nearest-wins would pick older versions than Gradle's
highest-wins, and the registry reachable here does not hold every version those POMs name.
So the build itself never walks Android POMs: every artifact of the closure is listed explicitly
with its real type and an *:* exclusion.

Inputs : tools/resolve-pom.xml  (direct dependencies, as one would write them in Gradle)
         tools/pins.txt          (versions forced while resolving; also the final versions)
Output : rewrites the PINS block of tools/resolve-pom.xml and the LOCK blocks of the module POMs.
Run    : python3 tools/relock.py        (needs mvn; fetches POMs/artifacts through mvn)
Rule   : highest version requested anywhere in the graph (Gradle semantics) unless pinned, and
         only versions whose file exists in the registry.
"""
import re, sys, os, zipfile, subprocess, io
ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
M2 = os.path.expanduser('~/.m2/repository')
DEP_PLUGIN = 'org.apache.maven.plugins:maven-dependency-plugin:3.8.1'

def read_pins():
    pins = {}
    for line in open(os.path.join(ROOT, 'tools/pins.txt')):
        line = line.strip()
        if not line or line.startswith('#'): continue
        g, arts, v = line.split()
        for a in arts.split(','): pins[(g, a)] = v
    return pins

def replace_block(path, tag, lines):
    s = open(path).read()
    b, e = f'<!-- {tag}:BEGIN -->', f'<!-- {tag}:END -->'
    i, j = s.index(b) + len(b), s.index(e)
    indent = s[s.rfind('\n', 0, s.index(b)) + 1:s.index(b)]
    s = s[:i] + '\n' + ''.join(indent + l + '\n' for l in lines) + indent + s[j:]
    open(path, 'w').write(s)

pins = read_pins()
# 1. pins -> dependencyManagement of the resolve POM (both jar- and aar-typed keys: Maven's
#    management key includes the type, and Android POMs use both for the same artifact)
dm = []
for (g, a), v in sorted(pins.items()):
    dm.append(f'<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version></dependency>')
    dm.append(f'<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version><type>aar</type></dependency>')
replace_block(os.path.join(ROOT, 'tools/resolve-pom.xml'), 'PINS', dm)

# 2. the full graph, with the versions that lost conflicts (-Dverbose)
os.makedirs(os.path.join(ROOT, 'target'), exist_ok=True)
tree = os.path.join(ROOT, 'target/tree.txt')
subprocess.run(['mvn', '-B', '-q', '-f', os.path.join(ROOT, 'tools/resolve-pom.xml'), f'{DEP_PLUGIN}:tree',
                '-Dverbose=true', f'-DoutputFile={tree}'], check=True)
def vkey(v):
    return [(1, int(p), '') if p.isdigit() else (0, 0, p) for p in re.split(r'[.\-]', v)]

# 3. every artifact of the graph, with all versions requested for it
nodes = {}   # (g,a) -> {versions, scopes}
pat = re.compile(r'([\w.\-]+):([\w.\-]+):(\w+):([^:\s()]+):(\w+)')
for line in open(tree):
    if line.startswith('com.sollano'): continue
    m = pat.search(line)
    if not m: continue
    g, a, t, v, sc = m.groups()
    if v == 'unspecified': continue
    d = nodes.setdefault((g, a), {'versions': set(), 'scopes': set()})
    d['versions'].add(v)
    d['scopes'].add(sc)
    c = re.search(r'omitted for conflict with ([^)\s]+)', line)
    if c: d['versions'].add(c.group(1))

def path(g, a, v, ext):
    return f"{M2}/{g.replace('.', '/')}/{a}/{v}/{a}-{v}.{ext}"

def fetch(g, a, v, ext):
    subprocess.run(['mvn', '-q', f'{DEP_PLUGIN}:get', f'-Dartifact={g}:{a}:{v}:{ext}', '-Dtransitive=false'],
                   stdout=subprocess.DEVNULL, stderr=subprocess.DEVNULL)
    return os.path.exists(path(g, a, v, ext))

def has_payload(f, aar):
    """False for KMP 'root' artifacts (metadata only) and empty AARs: useless on the JVM."""
    z = zipfile.ZipFile(f)
    names = z.namelist()
    if not aar:
        if 'META-INF/kotlin-project-structure-metadata.json' in names:
            return any(n.endswith('.class') for n in names)
        return any(not n.endswith('/') and not n.startswith('META-INF/') for n in names)
    if any(n.startswith('res/') and not n.endswith('/') for n in names): return True
    if any(n.startswith('libs/') and n.endswith('.jar') for n in names): return True
    if 'classes.jar' in names:
        inner = zipfile.ZipFile(io.BytesIO(z.read('classes.jar')))
        return any(n.endswith('.class') for n in inner.namelist())
    return False

# 4. choose version + type per artifact, split main (compile) / test+provided, write the POMs
main, test, notes = [], [], []
for (g, a), d in sorted(nodes.items()):
    cands = sorted(d['versions'], key=vkey, reverse=True)
    if (g, a) in pins: cands = [pins[(g, a)]]
    chosen = None
    for v in cands:
        if not (os.path.exists(path(g, a, v, 'pom')) or fetch(g, a, v, 'pom')): continue
        pk = re.search(r'<packaging>(\w+)</packaging>', open(path(g, a, v, 'pom')).read())
        order = ('aar', 'jar') if pk and pk.group(1) == 'aar' else ('jar', 'aar')
        for ext in order:
            if os.path.exists(path(g, a, v, ext)) or fetch(g, a, v, ext):
                chosen = (v, ext); break
        if chosen: break
    if not chosen:
        notes.append(f'not in the registry, left out: {g}:{a} {cands}'); continue
    v, ext = chosen
    if not has_payload(path(g, a, v, ext), ext == 'aar'):
        notes.append(f'no classes/res (KMP metadata or empty), left out: {g}:{a}:{v}'); continue
    if 'provided' in d['scopes']: scope = 'provided'
    elif d['scopes'] & {'compile', 'runtime'}: scope = 'compile'
    else: scope = 'test'
    t = '<type>aar</type>' if ext == 'aar' else ''
    sc = '' if scope == 'compile' else f'<scope>{scope}</scope>'
    line = (f'<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>{t}{sc}'
            '<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>')
    (main if scope == 'compile' else test).append(line)

replace_block(os.path.join(ROOT, 'android-deps/pom.xml'), 'LOCK:MAIN', main)
replace_block(os.path.join(ROOT, 'app/pom.xml'), 'LOCK:TEST', test)
print('\n'.join(notes))
print(f'relock: {len(main)} main + {len(test)} test/provided artifacts written')
