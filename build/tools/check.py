#!/usr/bin/env python3
"""Compile check for a worktree of the project, ignoring pom.xml's excludes.
Usage: check.py [ROOT] [--errors FILE_SUBSTR ...]
Compiles every .java under src/main/java, stubs/java and target/generated-sources/r of ROOT (default: cwd)
with javac against the Maven class path, drops files with errors, repeats until the rest compiles.
Prints: the files that compile, the excluded count, and writes
  ROOT/target/check/excluded.txt   (files left out, relative to ROOT)
  ROOT/target/check/errors.txt     (first-round javac errors, full)
With --errors SUBSTR..., prints the first-round errors of files whose path contains any SUBSTR.
Run `mvn -B -q generate-sources dependency:build-classpath -Dmdep.outputFile=target/classpath.txt` once in ROOT
first (and generate-sources again after res/ changes) so R and the class path exist.
"""
import subprocess, re, os, sys
args=sys.argv[1:]
root=os.getcwd()
if args and not args[0].startswith('--'): root=os.path.abspath(args.pop(0))
want=[]
if args and args[0]=='--errors': want=args[1:]
cpf=os.path.join(root,'target/classpath.txt')
cp=open(cpf).read().strip()+':'+os.path.join(root,'target/classes')
files=[]
for d in ['src/main/java','stubs/java','target/generated-sources/r']:
    for dp,dn,fn in os.walk(os.path.join(root,d)):
        for f in fn:
            if f.endswith('.java'): files.append(os.path.relpath(os.path.join(dp,f),root))
out=os.path.join(root,'target/check'); os.makedirs(out,exist_ok=True)
jout=os.path.join(out,'classes'); os.makedirs(jout,exist_ok=True)
excluded=set(); it=0; first=None
while True:
    it+=1
    cur=[f for f in files if f not in excluded]
    open(os.path.join(out,'files.txt'),'w').write('\n'.join(cur))
    r=subprocess.run(['javac','-nowarn','-proc:none','-source','8','-target','8','-encoding','UTF-8','-Xmaxerrs','1000000','-d',jout,'-cp',cp,'@'+os.path.join(out,'files.txt')],cwd=root,capture_output=True,text=True)
    if first is None:
        first=r.stderr; open(os.path.join(out,'errors.txt'),'w').write(first)
    bad=set()
    for line in r.stderr.splitlines():
        m=re.match(r'^(\S+\.java):\d+: error',line)
        if m: bad.add(os.path.relpath(os.path.join(root,m.group(1)),root))
    if not bad: break
    excluded|=bad
open(os.path.join(out,'excluded.txt'),'w').write('\n'.join(sorted(excluded))+'\n')
print('files:',len(files),'compile:',len(files)-len(excluded),'excluded:',len(excluded))
if want:
    blocks=re.split(r'\n(?=\S+\.java:\d+: error)',first)
    for b in blocks:
        if any(w in b.split(':')[0] for w in want): print(b)
