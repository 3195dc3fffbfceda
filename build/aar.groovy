// Android step of the Maven build (runs in generate-sources through gmavenplus, inside Maven's JVM).
// 1. Puts the classes.jar of every resolved AAR on the class paths (the AAR artifacts are switched in place).
// 2. Filters the resources of the app and of the libraries so that Debian's aapt 1 links them (API 29 framework).
// 3. Runs aapt: R for org.drive_hunter (and xyz.dortavo.view with the same ids), resources.ap_, merged assets;
//    writes each library's R from its R.txt with the app's ids; merges the manifests for Robolectric.
// 4. Stages src/main/java less the files named in build/left-out.txt, and compiles from that copy.
import org.apache.maven.artifact.handler.DefaultArtifactHandler
import org.apache.maven.artifact.DefaultArtifact
import javax.xml.parsers.DocumentBuilderFactory
import javax.xml.transform.TransformerFactory
import javax.xml.transform.OutputKeys
import javax.xml.transform.dom.DOMSource
import javax.xml.transform.stream.StreamResult
import java.nio.file.Files
import java.nio.file.StandardCopyOption
import java.util.zip.ZipFile

def prop = { String k, String d -> session.userProperties.getProperty(k) ?: project.properties.getProperty(k) ?: d }
File base = project.basedir
File target = new File(project.build.directory)
target.mkdirs()
File framework = new File(prop('aapt.framework', '/usr/share/android-framework-res/framework-res.apk'))
int maxApi = prop('aapt.maxApi', '29') as int
String aapt = prop('aapt.bin', 'aapt')
String appPkg = 'org.drive_hunter'
List<String> extraPkgs = ['xyz.dortavo.view']
long t0 = System.currentTimeMillis()

def unzip = { File zip, File dir ->
    new ZipFile(zip).withCloseable { z ->
        z.entries().each { e ->
            File f = new File(dir, e.name)
            if (e.directory) { f.mkdirs() } else { f.parentFile.mkdirs(); z.getInputStream(e).withCloseable { Files.copy(it, f.toPath(), StandardCopyOption.REPLACE_EXISTING) } }
        }
    }
}

// ---- 1. AARs onto the class path ----
File aarDir = new File(target, 'aar')
def onCp = new DefaultArtifactHandler('aar'); onCp.extension = 'aar'; onCp.language = 'java'; onCp.addedToClasspath = true
def libs = []
def extra = []
project.artifacts.findAll { it.type == 'aar' }.each { a ->
    File dir = new File(aarDir, "${a.groupId}/${a.artifactId}")
    File stamp = new File(aarDir, "${a.groupId}/${a.artifactId}.stamp")
    String sig = "${a.file.absolutePath}:${a.file.length()}"
    if (!stamp.exists() || stamp.text != sig) { dir.deleteDir(); dir.mkdirs(); unzip(a.file, dir); stamp.text = sig }
    File cj = new File(dir, 'classes.jar')
    if (!cj.exists()) { new java.util.zip.ZipOutputStream(new FileOutputStream(cj)).close() }
    a.file = cj; a.artifactHandler = onCp
    new File(dir, 'libs').listFiles()?.findAll { it.name.endsWith('.jar') }?.each { j ->
        def x = new DefaultArtifact(a.groupId, a.artifactId + '-' + j.name.replace('.jar', ''), a.version, a.scope, 'jar', null, new DefaultArtifactHandler('jar'))
        x.file = j; extra << x
    }
    libs << [art: a, dir: dir]
}
project.artifacts.addAll(extra)
def cpOf = { Collection scopes -> project.artifacts.findAll { it.scope in scopes && it.artifactHandler.addedToClasspath }.collect { it.file.absolutePath } }
new File(target, 'classpath-compile.txt').text = cpOf(['compile', 'provided', 'system']).join('\n') + '\n'
new File(target, 'classpath-test.txt').text = cpOf(['compile', 'provided', 'system', 'runtime', 'test']).join('\n') + '\n'

// ---- 2. Resource filter for aapt 1 ----
File pubFile = new File(target, 'framework-public.txt')
if (!pubFile.exists()) {
    def names = []
    def p = [aapt, 'dump', 'resources', framework.absolutePath].execute()
    p.inputStream.eachLine { l ->
        def m = l =~ /spec resource 0x[0-9a-f]+ android:(\w+)\/(\S+): flags=0x([0-9a-f]+)/
        if (m.find() && (Long.parseLong(m.group(3), 16) & 0x40000000L) != 0) names << "${m.group(1)}/${m.group(2)}"
    }
    p.waitFor()
    pubFile.text = names.join('\n') + '\n'
}
Set<String> pub = pubFile.readLines() as Set
def placeholders = new TreeSet<String>()

def dbf = DocumentBuilderFactory.newInstance(); dbf.namespaceAware = true
def tf = TransformerFactory.newInstance()
String ANDROID = 'http://schemas.android.com/apk/res/android'
def androidRefOk = { String v ->
    // every @android:type/name and ?android:attr/name in v must be public in the framework
    def m = v =~ /[@?]\+?android:(?:(\w+)\/)?([\w.]+)/
    boolean ok = true
    while (m.find()) { String type = m.group(1) ?: 'attr'; if (!pub.contains(type + '/' + m.group(2).replace('.', '_')) && !pub.contains(type + '/' + m.group(2))) ok = false }
    ok
}
def walk
walk = { org.w3c.dom.Node n, Closure c -> c(n); def kids = n.childNodes; (0..<kids.length).collect { kids.item(it) }.each { walk(it, c) } }
def textOf = { org.w3c.dom.Element e -> e.textContent ?: '' }

def filterValues = { org.w3c.dom.Document doc ->
    def root = doc.documentElement
    def kids = (0..<root.childNodes.length).collect { root.childNodes.item(it) }.findAll { it instanceof org.w3c.dom.Element }
    kids.each { org.w3c.dom.Element e ->
        if (e.tagName == 'macro') { root.removeChild(e); return }
        if (e.tagName == 'id') { def it2 = doc.createElement('item'); it2.setAttribute('type', 'id'); it2.setAttribute('name', e.getAttribute('name')); root.replaceChild(it2, e); return }
        if (e.tagName == 'dimen' && textOf(e).trim().endsWith('%')) { doc.renameNode(e, null, 'item'); e.setAttribute('type', 'dimen'); e.setAttribute('format', 'fraction'); return }
        if (e.tagName == 'declare-styleable') {
            def seen = new HashSet()
            (0..<e.childNodes.length).collect { e.childNodes.item(it) }.findAll { it instanceof org.w3c.dom.Element }.each { org.w3c.dom.Element a ->
                String n = a.getAttribute('name')
                if (!seen.add(n)) { e.removeChild(a); return }
                if (n.startsWith('android:')) {
                    a.removeAttribute('format'); while (a.firstChild) a.removeChild(a.firstChild)
                    if (!pub.contains('attr/' + n.substring(8))) { String ph = 'android_' + n.substring(8); a.setAttribute('name', ph); placeholders << ph }
                }
            }
            return
        }
        if (e.tagName == 'style') {
            (0..<e.childNodes.length).collect { e.childNodes.item(it) }.findAll { it instanceof org.w3c.dom.Element }.each { org.w3c.dom.Element i ->
                String n = i.getAttribute('name')
                if ((n.startsWith('android:') && !pub.contains('attr/' + n.substring(8))) || !androidRefOk(textOf(i))) e.removeChild(i)
            }
            if (!androidRefOk(e.getAttribute('parent'))) root.removeChild(e)
            return
        }
        if (!androidRefOk(textOf(e))) { root.removeChild(e) }
    }
}
def filterOther = { org.w3c.dom.Document doc ->
    boolean ok = true
    walk(doc.documentElement) { n ->
        if (!(n instanceof org.w3c.dom.Element)) return
        def attrs = n.attributes
        (0..<attrs.length).collect { attrs.item(it) }.each { org.w3c.dom.Attr at ->
            if (at.namespaceURI == ANDROID && !pub.contains('attr/' + at.localName)) { n.removeAttributeNode(at); return }
            if (at.value.startsWith('@id/')) at.value = '@+id/' + at.value.substring(4)
            if (!androidRefOk(at.value)) ok = false
        }
    }
    ok
}
def filterRes = { File src, File dst, Map macros ->
    int changed = 0
    src.listFiles()?.findAll { it.directory }?.each { File d ->
        def api = d.name.split('-').find { it ==~ /v\d+/ }
        if (api && (api.substring(1) as int) > maxApi) return
        boolean values = d.name == 'values' || d.name.startsWith('values-')
        d.listFiles()?.findAll { it.file && !it.name.startsWith('.') }?.each { File f ->
            File out = new File(dst, d.name + '/' + f.name)
            out.parentFile.mkdirs()
            if (!f.name.endsWith('.xml')) { Files.copy(f.toPath(), out.toPath(), StandardCopyOption.REPLACE_EXISTING); return }
            String text = f.getText('UTF-8')
            if (text.contains('@macro/')) { 3.times { macros.each { k, v -> text = text.replace('@macro/' + k + '"', v + '"').replace('@macro/' + k + '<', v + '<') } } }
            def doc = dbf.newDocumentBuilder().parse(new ByteArrayInputStream(text.getBytes('UTF-8')))
            boolean keep = values ? { filterValues(doc); true }() : filterOther(doc)
            if (!keep) { changed++; return }
            def t = tf.newTransformer(); t.setOutputProperty(OutputKeys.ENCODING, 'UTF-8')
            out.withOutputStream { os -> t.transform(new DOMSource(doc), new StreamResult(os)) }
        }
    }
    changed
}
def collectMacros = { File res ->
    def macros = [:]
    res.listFiles()?.findAll { it.directory && it.name.startsWith('values') }?.each { d ->
        d.listFiles()?.findAll { it.name.endsWith('.xml') }?.each { f ->
            def m = f.getText('UTF-8') =~ /<macro name="([^"]+)">([^<]*)<\/macro>/
            while (m.find()) macros[m.group(1)] = m.group(2)
        }
    }
    macros
}
File resOut = new File(target, 'aar-res')
def resDirs = []
def fingerprint = { File dir -> def s = new StringBuilder(); if (dir.exists()) dir.eachFileRecurse { if (it.file) s << it.path << it.length() << it.lastModified() }; s.toString().hashCode().toString() }

File appRes = new File(base, 'src/main/res')
File appOut = new File(resOut, '_app')
String appFp = fingerprint(appRes) + ':' + pubFile.length()
File appStamp = new File(resOut, '_app.stamp')
if (!appStamp.exists() || appStamp.text != appFp) { appOut.deleteDir(); appOut.mkdirs(); if (appRes.exists()) filterRes(appRes, appOut, collectMacros(appRes)); appStamp.text = appFp }
resDirs << appOut
libs.each { l ->
    File res = new File(l.dir, 'res')
    if (!res.exists() || !res.list()) return
    File out = new File(resOut, "${l.art.groupId}/${l.art.artifactId}")
    File stamp = new File(resOut, "${l.art.groupId}/${l.art.artifactId}.stamp")
    String sig = new File(aarDir, "${l.art.groupId}/${l.art.artifactId}.stamp").text + ':' + maxApi + ':' + pubFile.length()
    if (!stamp.exists() || stamp.text != sig) { out.deleteDir(); out.mkdirs(); filterRes(res, out, collectMacros(res)); stamp.text = sig }
    File ph = new File(out.path + '.placeholders')
    if (stamp.text == sig && ph.exists()) placeholders.addAll(ph.readLines().findAll { it })
    ph.text = placeholders.join('\n')
    resDirs << out
}
File phDir = new File(resOut, '_placeholders/values'); phDir.mkdirs()
new File(phDir, 'attrs.xml').text = '<?xml version="1.0" encoding="utf-8"?>\n<resources>\n' +
        placeholders.collect { "  <attr name=\"${it}\" format=\"reference|string|color|dimension|boolean|integer|float\"/>\n" }.join('') + '</resources>\n'
resDirs << new File(resOut, '_placeholders')

// ---- 3. Manifests, assets, aapt ----
def pkgOf = { File m -> (m.getText('UTF-8') =~ /package="([^"]+)"/).with { it.find() ? it.group(1) : null } }
File appManifest = new File(base, 'src/main/AndroidManifest.xml')
String appManifestText = appManifest.getText('UTF-8').replace('${applicationId}', appPkg)
File aaptManifest = new File(target, 'aapt/AndroidManifest.xml'); aaptManifest.parentFile.mkdirs()
aaptManifest.text = appManifestText
// Robolectric reads the merged text manifest: the app's, plus each library's application components and permissions.
def blocks = new StringBuilder(), perms = new StringBuilder()
def seenNames = new HashSet<String>()
(appManifestText =~ /android:name="([^"]+)"/).each { seenNames << it[1] }
libs.each { l ->
    File m = new File(l.dir, 'AndroidManifest.xml'); if (!m.exists()) return
    String pkg = pkgOf(m)
    String t = m.getText('UTF-8').replace('${applicationId}', appPkg).replaceAll(/\s+tools:[\w]+="[^"]*"/, '')
    (t =~ /(?s)<uses-permission\b[^>]*?\/>/).each { String p -> def n = (p =~ /android:name="([^"]+)"/); if (n.find() && seenNames.add(n.group(1))) perms << '    ' << p << '\n' }
    def app = (t =~ /(?s)<application\b[^>]*?>(.*?)<\/application>/)
    if (app.find()) {
        String body = app.group(1)
        (body =~ /(?s)<(activity|service|receiver|provider|meta-data|activity-alias)\b[^>]*?(?:\/>|>.*?<\/\1>)/).each { all ->
            String el = all[0]
            def n = (el =~ /android:name="([^"]+)"/)
            String name = n.find() ? n.group(1) : null
            if (name?.startsWith('.')) { el = el.replace('android:name="' + name + '"', 'android:name="' + pkg + name + '"'); name = pkg + name }
            if (name == null || seenNames.add(name)) { blocks << '        ' << el << '\n'; return }
            // A provider that several libraries declare (androidx.startup) gets each one's meta-data, as the manifest merger does.
            int at = el.startsWith('<provider') ? blocks.indexOf('android:name="' + name + '"') : -1
            if (at >= 0) (el =~ /(?s)<meta-data\b[^>]*?\/>/).each { String md -> if (blocks.indexOf(md) < 0) blocks.insert(blocks.indexOf('</provider>', at), md + '\n        ') }
        }
    }
}
String merged = appManifestText
if (perms) merged = merged.replaceFirst(/(?s)(<application\b)/, java.util.regex.Matcher.quoteReplacement(perms.toString()) + '    $1')
merged = merged.replaceFirst(/(?s)<\/application>/, java.util.regex.Matcher.quoteReplacement(blocks.toString()) + '    </application>')
new File(target, 'AndroidManifest.xml').text = merged

File assets = new File(target, 'merged-assets'); assets.deleteDir(); assets.mkdirs()
(libs.collect { new File(it.dir, 'assets') } + [new File(base, 'src/main/assets')]).findAll { it.exists() }.each { a ->
    a.eachFileRecurse { f -> if (f.file) { File o = new File(assets, a.toPath().relativize(f.toPath()).toString()); o.parentFile.mkdirs(); Files.copy(f.toPath(), o.toPath(), StandardCopyOption.REPLACE_EXISTING) } }
}

File rOut = new File(target, 'generated-sources/r')
String aaptFp = resDirs.collect { new File(it.path + '.stamp').exists() ? new File(it.path + '.stamp').text : fingerprint(it) }.join('|') + appManifestText.hashCode() + fingerprint(assets)
File aaptStamp = new File(target, 'aapt.stamp')
if (!aaptStamp.exists() || aaptStamp.text != aaptFp || !new File(target, 'resources.ap_').exists()) {
    rOut.deleteDir(); rOut.mkdirs()
    def cmd = [aapt, 'package', '-f', '-m', '--auto-add-overlay', '-M', aaptManifest.path, '-I', framework.path,
               '-J', rOut.path, '-F', new File(target, 'resources.ap_').path, '-A', assets.path,
               '--output-text-symbols', target.path, '--extra-packages', extraPkgs.join(':')]
    resDirs.each { cmd += ['-S', it.path] }
    def p = cmd.execute()
    def err = new StringBuilder(); p.consumeProcessOutput(err, err); p.waitFor()
    if (p.exitValue() != 0) {
        new File(target, 'aapt-errors.txt').text = err.toString()
        throw new RuntimeException('aapt failed (' + target + '/aapt-errors.txt):\n' + err.readLines().take(40).join('\n'))
    }
    // library R classes from their own R.txt, with the app's ids
    def ids = [:]
    new File(target, 'R.txt').eachLine { l -> def p2 = l.split(' ', 4); if (p2.length == 4) ids[p2[1] + '/' + p2[2]] = [p2[0], p2[3]] }
    def byPkg = [:].withDefault { new TreeMap<String, TreeMap<String, String>>() }
    def missing = []
    libs.each { l ->
        File rtxt = new File(l.dir, 'R.txt'); File m = new File(l.dir, 'AndroidManifest.xml')
        if (!rtxt.exists() || !m.exists()) return
        String pkg = pkgOf(m); if (!pkg || pkg == appPkg || pkg in extraPkgs) return
        rtxt.eachLine { line ->
            def p2 = line.split(' ', 4); if (p2.length < 4) return
            def v = ids[p2[1] + '/' + p2[2]]
            String decl
            if (p2[0] == 'int[]') decl = "public static final int[] ${p2[2]} = " + (v ? v[1] : '{ }') + ';'
            else decl = "public static final int ${p2[2]} = " + (v ? v[1] : '0') + ';'
            if (!v) missing << "${pkg} ${p2[1]}/${p2[2]}"
            byPkg[pkg].computeIfAbsent(p2[1]) { new TreeMap<String, String>() }.put(p2[2], decl)
        }
    }
    byPkg.each { String pkg, types ->
        File f = new File(rOut, pkg.replace('.', '/') + '/R.java'); f.parentFile.mkdirs()
        f.text = "package ${pkg};\n\npublic final class R {\n" + types.collect { t, fields ->
            "  public static final class ${t} {\n" + fields.values().collect { '    ' + it + '\n' }.join('') + '  }\n' }.join('') + '}\n'
    }
    new File(target, 'R-missing.txt').text = missing.join('\n') + '\n'
    aaptStamp.text = aaptFp
}
File tc = new File(target, 'test-classes/com/android/tools/test_config.properties'); tc.parentFile.mkdirs()
tc.text = "android_merged_manifest=${new File(target, 'AndroidManifest.xml').absolutePath}\n" +
        "android_resource_apk=${new File(target, 'resources.ap_').absolutePath}\n" +
        "android_merged_assets=${assets.absolutePath}\nandroid_custom_package=${appPkg}\n"

// ---- 4. Sources: src/main/java less the left-out list, staged ----
File javaSrc = new File(base, 'src/main/java')
File staged = new File(target, 'staged-src')
def leftOut = new HashSet<String>()
File lo = new File(base, 'build/left-out.txt')
if (lo.exists()) lo.eachLine { l -> if (l.trim() && !l.startsWith('#')) leftOut << l.split('\t')[0].trim() }
def wanted = new HashSet<String>()
javaSrc.eachFileRecurse { f ->
    if (!f.file || !(f.name.endsWith('.java') || f.name.endsWith('.kt'))) return
    String rel = javaSrc.toPath().relativize(f.toPath()).toString()
    if (rel in leftOut) return
    wanted << rel
    File o = new File(staged, rel)
    if (!o.exists() || o.length() != f.length() || o.lastModified() != f.lastModified()) {
        o.parentFile.mkdirs(); Files.copy(f.toPath(), o.toPath(), StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.COPY_ATTRIBUTES)
    }
}
if (staged.exists()) staged.eachFileRecurse { f -> if (f.file && !(staged.toPath().relativize(f.toPath()).toString() in wanted)) f.delete() }
project.compileSourceRoots.remove(javaSrc.absolutePath)
project.compileSourceRoots.remove(javaSrc.path)
[staged, new File(base, 'stubs'), rOut].each { if (it.exists() && !project.compileSourceRoots.contains(it.absolutePath)) project.compileSourceRoots.add(it.absolutePath) }
// the stand-in server's data files travel with its classes
File stubData = new File(base, 'stubs')
if (stubData.exists()) {
    def r = new org.apache.maven.model.Resource(); r.directory = stubData.absolutePath; r.includes = ['**/*.json', '**/data/**']
    project.build.resources.add(r)
}
log.info("[android] ${libs.size()} AARs, ${resDirs.size()} res dirs, ${wanted.size()} sources staged (${leftOut.size()} left out), ${System.currentTimeMillis() - t0} ms")
