#!/usr/bin/env python3
"""Build step run by Maven in phase initialize (see pom.xml).

Maven can neither put an AAR on a class path nor unpack one, so this unzips every AAR that
dependency:copy-dependencies copied, puts its classes.jar and libs/*.jar into the class output
folders, and runs aapt once over the app's and the AARs' resources. aapt writes R (final ids)
for the app and every library, and the resources apk Robolectric reads.
"""
import os, subprocess, sys, zipfile, xml.etree.ElementTree as ET

target, framework = sys.argv[1], sys.argv[2]


def explode(kind, classes):
    root = os.path.join(target, 'aar', kind)
    libs = []
    for folder, _, files in os.walk(root):
        for name in files:
            if not name.endswith('.aar'):
                continue
            out = os.path.join(target, 'aar-exploded', kind, os.path.relpath(folder, root))
            if not os.path.isdir(out):
                zipfile.ZipFile(os.path.join(folder, name)).extractall(out)
            libs.append(out)
            jars = [os.path.join(out, 'classes.jar')]
            if os.path.isdir(os.path.join(out, 'libs')):
                jars += [os.path.join(out, 'libs', j) for j in os.listdir(os.path.join(out, 'libs')) if j.endswith('.jar')]
            for jar in jars:
                if os.path.exists(jar):
                    with zipfile.ZipFile(jar) as z:
                        z.extractall(classes, [m for m in z.namelist() if not m.startswith('META-INF')])
    return sorted(libs)


main_libs = explode('main', os.path.join(target, 'classes'))
explode('test', os.path.join(target, 'test-classes'))

res, packages = [], []
for lib in main_libs:
    if os.path.isdir(os.path.join(lib, 'res')) and os.listdir(os.path.join(lib, 'res')):
        res += ['-S', os.path.join(lib, 'res')]
    manifest = os.path.join(lib, 'AndroidManifest.xml')
    if os.path.exists(manifest):
        package = ET.parse(manifest).getroot().get('package')
        if package and package not in packages:
            packages.append(package)

generated = os.path.join(target, 'generated-sources', 'r')
os.makedirs(generated, exist_ok=True)
subprocess.run(['aapt', 'package', '-f', '-m', '--auto-add-overlay',
                '-M', 'src/main/AndroidManifest.xml', '-I', framework,
                '-S', 'src/main/res'] + res + ['-A', 'src/main/assets', '-J', generated,
                '--extra-packages', ':'.join(packages), '-F', os.path.join(target, 'resources.ap_')],
               check=True)
