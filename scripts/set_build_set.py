#!/usr/bin/env python3
"""Writes the folders listed on standard input (one a line, as scripts/grow_set.py prints them) into pom.xml's build.set."""
import os, re, sys

pom = os.path.join(os.path.dirname(os.path.dirname(os.path.abspath(__file__))), 'pom.xml')
entries = [l.strip() for l in sys.stdin if l.strip()]
text = open(pom).read()
body = ''.join(f'      {e}\n' for e in entries)
open(pom, 'w').write(re.sub(r'<build\.set>.*?</build\.set>', f'<build.set>\n{body}    </build.set>', text, flags=re.S))
