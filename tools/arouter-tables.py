#!/usr/bin/env python3
"""Writes the ARouter route tables that arouter-compiler generates for the @Route classes of
src/main/java: per group an ARouter$$Group$$<group> (left alone for the groups whose table is in the
tree, message and pay), an ARouter$$Root$$<group> and, where the group has providers, an
ARouter$$Providers$$<group>, all in com.alibaba.android.arouter.routes (one module per group).
A group's table compiles only once every class it names compiles; with --built-only the tables name
only the @Route classes that the build takes (src/main/java less app/excluded-sources.txt), as the
annotation processor would over those sources. Run from the repository's root, then the build list:
    python3 tools/arouter-tables.py [--built-only]"""
import fnmatch, os, re, sys, collections
ROOT = 'src/main/java'
OUT = os.path.join(ROOT, 'com/alibaba/android/arouter/routes')
KEEP = {'message', 'pay'}   # in-tree tables stay the copy that is built

patterns = []
for line in open('app/excluded-sources.txt', encoding='utf-8'):
    line = line.split('#', 1)[0].strip()
    if line:
        patterns.append(line.rstrip('/'))
exact = {p for p in patterns if not any(c in p for c in '*?[')}
globs = [p for p in patterns if p not in exact]


def excluded(rel):
    if rel in exact:
        return True
    parts = rel.split('/')
    if any('/'.join(parts[:i]) in exact for i in range(1, len(parts))):
        return True
    return any(fnmatch.fnmatchcase(rel, g) for g in globs)

classes = {}   # simple -> list of (fqn, supers, file, text)
files = []
for d, _, fs in os.walk(ROOT):
    for f in fs:
        if f.endswith(('.java', '.kt')) and not re.search(r'\.\d+\.(java|kt)$', f) and '$' not in f:
            p = os.path.join(d, f)
            t = open(p, encoding='utf-8', errors='replace').read()
            files.append((p, t))
            m = re.search(r'^package\s+([\w.]+)', t, re.M)
            pkg = m.group(1) if m else ''
            for cm in re.finditer(r'(?:^|\s)(?:class|interface)\s+(\w+)([^{]*)\{', t):
                name, hdr = cm.group(1), cm.group(2)
                supers = re.findall(r'([A-Za-z_][\w.]*)', re.sub(r'<[^<>]*(<[^<>]*>[^<>]*)*>', '', hdr))
                supers = [s.split('.')[-1] for s in supers if s not in ('extends', 'implements', 'public', 'val', 'var', 'private', 'constructor', 'internal')]
                classes.setdefault(name, []).append((pkg + '.' + name, supers, p))

def kind(simple, seen=None):
    seen = seen or set()
    if simple in seen: return None
    seen.add(simple)
    if simple in ('IProvider', 'SerializationService', 'PathReplaceService', 'DegradeService', 'PretreatmentService'): return 'PROVIDER'
    if simple in ('Service', 'IntentService'): return 'SERVICE'
    if simple in classes:
        for fqn, sup, p in classes[simple]:
            for s in sup:
                k = kind(s, seen)
                if k: return k
    else:
        if simple.endswith('Activity'): return 'ACTIVITY'
        if simple.endswith('Fragment'): return 'FRAGMENT'
        if simple.endswith('Provider'): return 'PROVIDER'
    return None

def provider_ifaces(simple):
    out = []
    for fqn, sup, p in classes.get(simple, []):
        for s in sup:
            if s == 'IProvider': out.append(None)
            elif kind(s) == 'PROVIDER' and s in classes and any(x[1] and True for x in classes[s]):
                # interface in tree extending IProvider
                out.append(classes[s][0][0])
            elif s.endswith('Provider') or s in ('SerializationService', 'PathReplaceService', 'DegradeService'):
                out.append(resolve_import(p, s))
    return out

def resolve_import(path, simple):
    t = dict(files)[path]
    m = re.search(r'^import\s+([\w.]+\.' + simple + r')\s*;?\s*$', t, re.M)
    if m: return m.group(1)
    pm = re.search(r'^package\s+([\w.]+)', t, re.M)
    return pm.group(1) + '.' + simple

PRIM = {'boolean': 0, 'Boolean': 0, 'byte': 1, 'Byte': 1, 'short': 2, 'Short': 2, 'int': 3, 'Int': 3, 'Integer': 3,
        'long': 4, 'Long': 4, 'char': 5, 'Char': 5, 'Character': 5, 'float': 6, 'Float': 6, 'double': 7, 'Double': 7, 'String': 8}

def is_sub(simple, targets, seen=None):
    seen = seen or set()
    if simple in targets: return True
    if simple in seen or simple not in classes: return False
    seen.add(simple)
    return any(is_sub(s, targets, seen) for fqn, sup, p in classes[simple] for s in sup)

def typekind(tp):
    tp = tp.strip().rstrip('?').strip()
    base = re.sub(r'<.*', '', tp).split('.')[-1]
    if base in PRIM: return PRIM[base]
    if is_sub(base, {'Parcelable'}): return 10
    if is_sub(base, {'Serializable'}) or base in ('ArrayList', 'HashMap', 'LinkedList', 'TreeMap'): return 9
    return 11

routes = []
for p, t in files:
    for m in re.finditer(r'@Route\s*\(([^)]*)\)', t):
        args = m.group(1)
        path = re.search(r'path\s*=\s*"([^"]+)"', args).group(1)
        g = re.search(r'group\s*=\s*"([^"]+)"', args)
        group = g.group(1) if g else path.split('/')[1]
        cm = re.compile(r'(?:class|interface)\s+(\w+)').search(t, m.end())
        simple = cm.group(1)
        pkg = re.search(r'^package\s+([\w.]+)', t, re.M).group(1)
        fqn = pkg + '.' + simple
        k = kind(simple) or '??'
        # class body params: @Autowired fields of this file
        params = []
        for am in re.finditer(r'@Autowired(?:\s*\(([^)]*)\))?', t):
            a = am.group(1) or ''
            rest = t[am.end():am.end() + 300]
            rest = re.sub(r'@\w+(\([^)]*\))?', ' ', rest)
            if p.endswith('.kt'):
                fm = re.search(r'(?:va[lr])\s+(\w+)\s*:\s*([\w.<>?, ]+?)\s*(?:=|\n|$)', rest)
                if not fm:
                    continue
                fname, ftype = fm.group(1), fm.group(2)
            else:
                fm = re.search(r'^\s*(?:(?:public|protected|private|static|final|transient|volatile)\s+)*([\w.<>\[\], ?]+?)\s+(\w+)\s*[;=]', rest)
                if not fm:
                    continue
                ftype, fname = fm.group(1), fm.group(2)
            nm = re.search(r'name\s*=\s*"([^"]*)"', a)
            key = nm.group(1) if nm and nm.group(1) else fname
            base = re.sub(r'<.*', '', ftype.strip().rstrip('?')).split('.')[-1]
            if kind(base) == 'PROVIDER':
                continue
            params.append((key, typekind(ftype)))
        routes.append(dict(path=path, group=group, fqn=fqn, simple=simple, kind=k, params=params, file=p,
                           built='--built-only' not in sys.argv or not excluded(os.path.relpath(p, ROOT).replace(os.sep, '/'))))

bygroup = collections.defaultdict(list)
for r in routes:
    bygroup[r['group']].append(r)
for r in routes:
    if r['kind'] == '??': print('UNKNOWN KIND', r['fqn'], file=sys.stderr)

HDR = 'package com.alibaba.android.arouter.routes;\n\n'
def imports(names):
    return ''.join('import %s;\n' % n for n in sorted(set(names))) + '\n'

written = []
for group, rs in sorted(bygroup.items()):
    rs = sorted((r for r in rs if r['built']), key=lambda r: r['path'])
    if group in KEEP:
        continue
    imps = ['com.alibaba.android.arouter.facade.enums.RouteType', 'com.alibaba.android.arouter.facade.model.RouteMeta',
            'com.alibaba.android.arouter.facade.template.IRouteGroup', 'java.util.Map']
    if any(r['params'] for r in rs): imps.append('java.util.HashMap')
    names = collections.Counter(r['simple'] for r in rs)
    body = []
    for r in rs:
        cls = r['simple'] if names[r['simple']] == 1 else r['fqn']
        if names[r['simple']] == 1: imps.append(r['fqn'])
        pm = 'null'
        if r['params']:
            pm = 'new HashMap<String, Integer>() {{' + ''.join('put("%s", %d); ' % kv for kv in r['params']) + '}}'
        body.append('    atlas.put("%s", RouteMeta.build(RouteType.%s, %s.class, "%s", "%s", %s, -1, Integer.MIN_VALUE));\n'
                    % (r['path'], r['kind'], cls, r['path'].lower(), group, pm))
    src = HDR + imports(imps) + '/**\n * DO NOT EDIT THIS FILE!!! IT WAS GENERATED BY AROUTER. */\npublic class ARouter$$Group$$%s implements IRouteGroup {\n  @Override\n  public void loadInto(Map<String, RouteMeta> atlas) {\n%s  }\n}\n' % (group, ''.join(body))
    open(os.path.join(OUT, 'ARouter$$Group$$%s.java' % group), 'w').write(src)
    written.append('ARouter$$Group$$' + group)

# One Root and one Providers table per group (a module per group), so each compiles with its group.
for g in KEEP:
    bygroup.setdefault(g, [])
for group, rs in sorted(bygroup.items()):
    src = HDR + imports(['com.alibaba.android.arouter.facade.template.IRouteGroup', 'com.alibaba.android.arouter.facade.template.IRouteRoot', 'java.util.Map', 'java.lang.Class']) \
        .replace('import java.lang.Class;\n', '') + \
        '/**\n * DO NOT EDIT THIS FILE!!! IT WAS GENERATED BY AROUTER. */\npublic class ARouter$$Root$$%s implements IRouteRoot {\n  @Override\n  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {\n    routes.put("%s", ARouter$$Group$$%s.class);\n  }\n}\n' % (group, group, group)
    open(os.path.join(OUT, 'ARouter$$Root$$%s.java' % group), 'w').write(src)
    written.append('ARouter$$Root$$' + group)
    if not any(r['kind'] == 'PROVIDER' for r in rs) and group != 'pay':
        continue
    provs = []
    for r in rs:
        if r['kind'] != 'PROVIDER' or not r['built']: continue
        for iface in provider_ifaces(r['simple']):
            provs.append((iface or r['fqn'], r))
    if True:
        imps = ['com.alibaba.android.arouter.facade.enums.RouteType', 'com.alibaba.android.arouter.facade.model.RouteMeta',
                'com.alibaba.android.arouter.facade.template.IProviderGroup', 'java.util.Map']
        body = []
        for iface, r in sorted(provs, key=lambda x: x[0]):
            body.append('    providers.put("%s", RouteMeta.build(RouteType.PROVIDER, %s.class, "%s", "%s", null, -1, Integer.MIN_VALUE));\n'
                        % (iface, r['fqn'], r['path'], group))
        src = HDR + imports(imps) + '/**\n * DO NOT EDIT THIS FILE!!! IT WAS GENERATED BY AROUTER. */\npublic class ARouter$$Providers$$%s implements IProviderGroup {\n  @Override\n  public void loadInto(Map<String, RouteMeta> providers) {\n%s  }\n}\n' % (group, ''.join(body))
        open(os.path.join(OUT, 'ARouter$$Providers$$%s.java' % group), 'w').write(src)
        written.append('ARouter$$Providers$$' + group)
print('\n'.join(sorted(w for w in written if '$$Group$$' not in w)))
