#!/usr/bin/env python3
# Maps a Kotlin "-embeddable" compiler plugin back onto the unshaded compiler that kotlin-maven-plugin runs:
# renames org/jetbrains/kotlin/com/intellij/ to com/intellij/ in every class's constant pool and in service files.
import struct, sys, zipfile

OLD, NEW = b"org/jetbrains/kotlin/com/intellij/", b"com/intellij/"
OLD_DOT, NEW_DOT = b"org.jetbrains.kotlin.com.intellij.", b"com.intellij."

def fix_class(data):
    count = struct.unpack(">H", data[8:10])[0]
    out, pos, i = [data[:10]], 10, 1
    sizes = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}
    while i < count:
        tag = data[pos]
        if tag == 1:
            n = struct.unpack(">H", data[pos + 1:pos + 3])[0]
            s = data[pos + 3:pos + 3 + n].replace(OLD, NEW).replace(OLD_DOT, NEW_DOT)
            out.append(bytes([1]) + struct.pack(">H", len(s)) + s)
            pos += 3 + n
        else:
            out.append(data[pos:pos + 1 + sizes[tag]])
            pos += 1 + sizes[tag]
        i += 2 if tag in (5, 6) else 1
    out.append(data[pos:])
    return b"".join(out)

src, dst = sys.argv[1], sys.argv[2]
with zipfile.ZipFile(src) as zin, zipfile.ZipFile(dst, "w", zipfile.ZIP_DEFLATED) as zout:
    for item in zin.infolist():
        data = zin.read(item.filename)
        if item.filename.endswith(".class"):
            data = fix_class(data)
        elif item.filename.startswith("META-INF/services/"):
            data = data.replace(OLD_DOT, NEW_DOT)
        zout.writestr(item, data)
