#!/usr/bin/env python3
"""Writes ROOT/target/check/excluded.txt (from check.py) into ROOT/pom.xml's compiler <excludes>."""
import re, os, sys
root=os.path.abspath(sys.argv[1] if len(sys.argv)>1 else '.')
ex=[l.strip() for l in open(os.path.join(root,'target/check/excluded.txt')) if l.strip()]
other=[e for e in ex if not e.startswith('src/main/java/')]
if other: print('WARNING: not under src/main/java (fix these):', other)
lines='\n'.join('            <exclude>%s</exclude>'%e.replace('src/main/java/','').replace('$','?') for e in ex if e.startswith('src/main/java/'))
p=os.path.join(root,'pom.xml'); s=open(p).read()
s=re.sub(r'(<!--EXCLUDES-->)(.*?)(\n          </excludes>)', lambda m: m.group(1)+('\n'+lines if lines else '')+m.group(3), s, flags=re.S)
open(p,'w').write(s); print('excludes:',len(ex)-len(other))
