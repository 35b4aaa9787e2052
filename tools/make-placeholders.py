#!/usr/bin/env python3
"""Writes the placeholder art of src/main/res: one solid shape per drawable or mipmap name.

Usage: make-placeholders.py RES_DIR TYPE/NAME ...   (TYPE is drawable or mipmap; existing files stay)

- bg_* and shape_* drawables: a light rounded <shape> (a GradientDrawable), so text on it stays readable;
- selector_* drawables: a <selector>: disabled grey-toned, selected/checked vivid, otherwise the name's colour;
- anim_* drawables and play_voice_message: an <animation-list> of two frames (AnimationDrawable);
- everything else: a 16x16 PNG of one colour. The colour comes from the name, so two names differ;
  an "on" state (_selected, _checked, _open, _on, _pressed, _select) is vivid, an "off" one
  (_normal, _unselect, _close, _off, _nor, _grey, _gray) is grey-toned, so a control's states differ.
"""
import colorsys
import hashlib
import os
import struct
import sys
import zlib

ON = ('_selected', '_checked', '_open', '_on', '_pressed', '_select', '_s', '_high', '_light')
OFF = ('_normal', '_unselect', '_close', '_off', '_nor', '_grey', '_gray', '_no_select', '_nomal', '_low')


def colour(name, light=False):
    h = int(hashlib.md5(name.encode()).hexdigest()[:6], 16)
    hue = (h % 360) / 360.0
    sat, val = 0.65, 0.85
    if name.endswith(OFF):
        sat, val = 0.12, 0.70
    elif name.endswith(ON):
        sat, val = 0.90, 0.95
    if light:
        sat, val = min(sat, 0.18), 0.97
    r, g, b = colorsys.hsv_to_rgb(hue, sat, val)
    return int(r * 255), int(g * 255), int(b * 255)


def png(rgb, size=16):
    def chunk(kind, data):
        return struct.pack('>I', len(data)) + kind + data + struct.pack('>I', zlib.crc32(kind + data) & 0xffffffff)
    row = b'\x00' + bytes(rgb) * size
    return (b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', size, size, 8, 2, 0, 0, 0))
            + chunk(b'IDAT', zlib.compress(row * size, 9)) + chunk(b'IEND', b''))


def hexc(rgb):
    return '#FF%02X%02X%02X' % rgb


NS = 'xmlns:android="http://schemas.android.com/apk/res/android"'
HDR = '<?xml version="1.0" encoding="utf-8"?>\n'


def shape(rgb, radius=8):
    return (HDR + f'<shape {NS}>\n    <solid android:color="{hexc(rgb)}" />\n'
            f'    <corners android:radius="{radius}dp" />\n</shape>\n')


def item(rgb, state=''):
    return (f'    <item{state}>\n        <shape>\n            <solid android:color="{hexc(rgb)}" />\n'
            f'            <corners android:radius="8dp" />\n            <size android:width="16dp" android:height="16dp" />\n'
            f'        </shape>\n    </item>\n')


def selector(name):
    on, off = colour(name + '_selected'), colour(name + '_normal')
    return (HDR + f'<selector {NS}>\n' + item(off, ' android:state_enabled="false"')
            + item(on, ' android:state_selected="true"') + item(on, ' android:state_checked="true"')
            + item(colour(name)) + '</selector>\n')


def frames(name):
    a, b = colour(name + '_1'), colour(name + '_2')
    return (HDR + f'<animation-list {NS} android:oneshot="false">\n'
            + ''.join(f'    <item android:duration="300">\n        <shape>\n'
                      f'            <solid android:color="{hexc(c)}" />\n            <size android:width="16dp" android:height="16dp" />\n'
                      f'        </shape>\n    </item>\n' for c in (a, b)) + '</animation-list>\n')


def main(res, specs):
    for spec in specs:
        kind, name = spec.split('/', 1)
        folder = os.path.join(res, kind)
        os.makedirs(folder, exist_ok=True)
        if any(os.path.exists(os.path.join(folder, name + ext)) for ext in ('.png', '.xml', '.9.png', '.webp')):
            continue
        if kind == 'drawable' and (name.startswith('anim_') or name == 'play_voice_message'):
            text = frames(name)
        elif kind == 'drawable' and name.startswith('selector_'):
            text = selector(name)
        elif kind == 'drawable' and name.startswith(('bg_', 'shape_')):
            text = shape(colour(name, light=True))
        else:
            with open(os.path.join(folder, name + '.png'), 'wb') as f:
                f.write(png(colour(name), 48 if kind == 'mipmap' else 16))
            continue
        with open(os.path.join(folder, name + '.xml'), 'w') as f:
            f.write(text)


if __name__ == '__main__':
    main(sys.argv[1], sys.argv[2:])
