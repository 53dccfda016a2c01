// Unpacks every AAR dependency into target/aar/<groupId>.<artifactId>, puts its classes.jar and libs/*.jar
// on the class paths (target/classes, or target/test-classes for test scope), then makes R for the app
// and for each AAR that has resources with Debian's aapt, and writes Robolectric's test_config.properties.
def ant = new groovy.ant.AntBuilder()
ant.project.buildListeners.each { it.messageOutputLevel = org.apache.tools.ant.Project.MSG_WARN }
def target = new File(project.build.directory)
def base = project.basedir
def aarRoot = new File(target, 'aar')
def resDirs = []
def packages = []
project.artifacts.findAll { it.type == 'aar' }.each { a ->
    def dir = new File(aarRoot, "${a.groupId}.${a.artifactId}")
    if (!dir.exists()) ant.unzip(src: a.file, dest: dir)
    def classes = new File(target, a.scope == 'test' ? 'test-classes' : 'classes')
    def jars = [new File(dir, 'classes.jar')] + (new File(dir, 'libs').listFiles()?.findAll { it.name.endsWith('.jar') } ?: [])
    jars.findAll { it.exists() }.each { ant.unzip(src: it, dest: classes, overwrite: false) { patternset { exclude(name: 'META-INF/**') } } }
    def res = new File(dir, 'res')
    if (a.scope != 'test' && res.isDirectory() && res.list().length > 0) {
        resDirs << res
        packages << (new File(dir, "AndroidManifest.xml").text =~ /package="([^"]+)"/)[0][1]
    }
}
def gen = new File(target, 'generated-sources/r')
gen.mkdirs()
def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', "$base/src/main/AndroidManifest.xml",
           '-I', '/usr/share/android-framework-res/framework-res.apk', '-J', gen.path, '-F', "$target/resources.ap_",
           '-S', "$base/src/main/res", '-S', "$base/stubs/res"]
resDirs.each { cmd += ['-S', it.path] }
if (new File(base, 'src/main/assets').isDirectory()) cmd += ['-A', "$base/src/main/assets"]
cmd += ['--extra-packages', packages.unique().join(':')]
def proc = cmd.execute()
def out = new StringBuffer()
proc.consumeProcessOutput(out, out)
if (proc.waitFor() != 0) throw new RuntimeException("aapt failed:\n$out")
project.addCompileSourceRoot(gen.path)
project.addCompileSourceRoot("$base/stubs/java")
project.addTestCompileSourceRoot("$base/stubs/server/src")
def testRes = new File(target, 'test-classes/com/android/tools')
testRes.mkdirs()
new File(testRes, 'test_config.properties').text =
        "android_merged_manifest=$base/src/main/AndroidManifest.xml\n" +
        "android_resource_apk=$target/resources.ap_\n" +
        "android_custom_package=com.dorlavan.android.neixun\n"
