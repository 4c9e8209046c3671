#!/usr/bin/env python3
"""Moves the app's anim resources to type 1 in a resource table that aapt built (aapt insists that type 1 is attr,
while com/cyvotra/hy/R.java has anim at 0x7f01....): public.xml pins anim at type 2, and this swaps types 1 and 2.
Usage: arsc_types.py resources.ap_"""
import struct, sys, zipfile

def swap(arsc):
    b = bytearray(arsc)
    pos = struct.unpack_from('<H', b, 2)[0]  # after the table header
    while pos < len(b):
        ctype, hsize, size = struct.unpack_from('<HHI', b, pos)
        if ctype == 0x0200:  # package
            type_strings = struct.unpack_from("<I", b, pos + 12 + 256)[0]
            pool = pos + type_strings
            offsets = pool + struct.unpack_from('<H', b, pool + 2)[0]
            first, second = struct.unpack_from('<II', b, offsets)
            struct.pack_into('<II', b, offsets, second, first)  # type names: "attr" <-> "anim"
            sub = pos + hsize
            while sub < pos + size:
                stype, shsize, ssize = struct.unpack_from('<HHI', b, sub)
                if stype in (0x0201, 0x0202) and b[sub + 8] in (1, 2):
                    b[sub + 8] = 3 - b[sub + 8]
                sub += ssize
        pos += size
    return bytes(b)

path = sys.argv[1]
with zipfile.ZipFile(path) as z:
    items = [(i, z.read(i.filename)) for i in z.infolist()]
with zipfile.ZipFile(path, 'w') as z:
    for info, data in items:
        z.writestr(info, swap(data) if info.filename == 'resources.arsc' else data)
