#!/usr/bin/env python3
"""Registers every concrete Activity under src/main/java (every file is in the build) in
ROOT/src/main/AndroidManifest.xml, between <!--ACTIVITIES--> and <!--/ACTIVITIES-->.
AndroidAnnotations screens are registered as their generated X_ class. Launchers: MainActivity2 (M) and
com.dorbevo.activity.MainActivity_ or MainActivity (D)."""
import os, re, sys
root=os.path.abspath(sys.argv[1] if len(sys.argv)>1 else '.')
src=os.path.join(root,'src/main/java')
info={}  # fqn -> (super simple/fqn guess, abstract, path)
for dp,dn,fn in os.walk(src):
    for f in fn:
        if not f.endswith('.java'): continue
        path=os.path.join(dp,f); rel=os.path.relpath(path,root)
        s=open(path,encoding='utf-8',errors='replace').read()
        pkg=re.search(r'^\s*package\s+([\w.]+)\s*;',s,re.M)
        pkg=pkg.group(1) if pkg else ''
        name=f[:-5]
        if '$$' in name: continue   # ButterKnife binders
        m=re.search(r'\b((?:public\s+|abstract\s+|final\s+)*)class\s+'+re.escape(name)+r'\b[^{]*?\bextends\s+([\w.$]+)',s)
        if not m: continue
        sup=m.group(2)
        imports={i.split('.')[-1]:i for i in re.findall(r'^\s*import\s+([\w.$]+)\s*;',s,re.M)}
        if '.' not in sup: sup=imports.get(sup, pkg+'.'+sup)
        info[pkg+'.'+name]=(sup,'abstract' in m.group(1),rel)
roots={'android.app.Activity','android.support.v7.app.AppCompatActivity','android.support.v4.app.FragmentActivity','android.app.ListActivity','android.app.TabActivity'}
def is_act(c,seen=()):
    if c in roots: return True
    if c not in info or c in seen: return False
    return is_act(info[c][0],seen+(c,))
acts=[]
for c,(sup,ab,rel) in sorted(info.items()):
    if ab or not is_act(c): continue
    if c+'_' in info: continue   # the AA subclass is registered instead
    acts.append(c)
lines=[]
for c in acts:
    if c in ('me.dorbevo.talk.android.phone.activity.MainActivity2','com.dorbevo.activity.MainActivity_','com.dorbevo.activity.MainActivity'):
        lines.append('        <activity android:name="%s" android:exported="true">\n            <intent-filter>\n                <action android:name="android.intent.action.MAIN"/>\n                <category android:name="android.intent.category.LAUNCHER"/>\n            </intent-filter>\n        </activity>'%c)
    else:
        lines.append('        <activity android:name="%s"/>'%c)
p=os.path.join(root,'src/main/AndroidManifest.xml'); s=open(p).read()
s=re.sub(r'<!--ACTIVITIES-->.*?<!--/ACTIVITIES-->','<!--ACTIVITIES-->\n'+'\n'.join(lines)+'\n        <!--/ACTIVITIES-->',s,flags=re.S)
open(p,'w').write(s); print('activities:',len(acts))
