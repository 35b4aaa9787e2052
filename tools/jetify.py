#!/usr/bin/env python3
"""Points the old support-library names that some served AARs still use (SmartRefreshLayout, ARouter,
RxLifecycle, ...; the Gradle build would run Jetifier on them) at their AndroidX classes, by
rewriting the class files' constant pools in place. Usage: jetify.py CLASSES_DIR"""
import os, re, struct, sys

MAP = {
    "android/support/annotation/": "androidx/annotation/",
    "android/support/design/widget/AppBarLayout": "com/google/android/material/appbar/AppBarLayout",
    "android/support/design/widget/CoordinatorLayout": "androidx/coordinatorlayout/widget/CoordinatorLayout",
    "android/support/v4/app/ActivityCompat": "androidx/core/app/ActivityCompat",
    "android/support/v4/app/ActivityOptionsCompat": "androidx/core/app/ActivityOptionsCompat",
    "android/support/v4/app/FragmentActivity": "androidx/fragment/app/FragmentActivity",
    "android/support/v4/app/FragmentManager": "androidx/fragment/app/FragmentManager",
    "android/support/v4/app/Fragment": "androidx/fragment/app/Fragment",
    "android/support/v4/content/ContextCompat": "androidx/core/content/ContextCompat",
    "android/support/v4/view/NestedScrollingChildHelper": "androidx/core/view/NestedScrollingChildHelper",
    "android/support/v4/view/NestedScrollingChild": "androidx/core/view/NestedScrollingChild",
    "android/support/v4/view/NestedScrollingParentHelper": "androidx/core/view/NestedScrollingParentHelper",
    "android/support/v4/view/NestedScrollingParent": "androidx/core/view/NestedScrollingParent",
    "android/support/v4/view/ScrollingView": "androidx/core/view/ScrollingView",
    "android/support/v4/view/ViewCompat": "androidx/core/view/ViewCompat",
    "android/support/v4/view/ViewPager": "androidx/viewpager/widget/ViewPager",
    "android/support/v4/widget/NestedScrollView": "androidx/core/widget/NestedScrollView",
    "android/support/v7/widget/RecyclerView": "androidx/recyclerview/widget/RecyclerView",
}
PATTERN = re.compile("|".join(re.escape(k) for k in sorted(MAP, key=len, reverse=True)))
# the dotted forms too (Class.forName strings)
DOTTED = {k.replace("/", "."): v.replace("/", ".") for k, v in MAP.items()}
PATTERN_DOTTED = re.compile("|".join(re.escape(k) for k in sorted(DOTTED, key=len, reverse=True)))


def rewrite(data):
    count = struct.unpack(">H", data[8:10])[0]
    out = bytearray(data[:10])
    i, k, changed = 10, 1, False
    while k < count:
        tag = data[i]
        if tag == 1:
            n = struct.unpack(">H", data[i + 1:i + 3])[0]
            raw = data[i + 3:i + 3 + n]
            if b"android/support/" in raw or b"android.support." in raw:
                s = raw.decode("utf-8", "surrogatepass")
                s2 = PATTERN_DOTTED.sub(lambda m: DOTTED[m.group(0)], PATTERN.sub(lambda m: MAP[m.group(0)], s))
                if s2 != s:
                    raw = s2.encode("utf-8", "surrogatepass")
                    changed = True
            out += bytes([1]) + struct.pack(">H", len(raw)) + raw
            i += 3 + n
        else:
            size = {3: 5, 4: 5, 5: 9, 6: 9, 7: 3, 8: 3, 16: 3, 19: 3, 20: 3, 9: 5, 10: 5, 11: 5, 12: 5, 17: 5, 18: 5, 15: 4}[tag]
            out += data[i:i + size]
            i += size
            if tag in (5, 6):
                k += 1
        k += 1
    out += data[i:]
    return bytes(out) if changed else None


done = 0
for root, _, files in os.walk(sys.argv[1]):
    for name in files:
        if name.endswith(".class"):
            path = os.path.join(root, name)
            with open(path, "rb") as f:
                data = f.read()
            if b"android/support/" not in data and b"android.support." not in data:
                continue
            new = rewrite(data)
            if new:
                with open(path, "wb") as f:
                    f.write(new)
                done += 1
print(f"jetify: {done} class files pointed at AndroidX")
