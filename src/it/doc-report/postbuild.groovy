// Checks the pages that "mvn site" wrote with each generator, and the errors it logged.
def site = new File(basedir, 'target/site')
def read = { name -> new File(site, name).getText('UTF-8') }

assert read('deploy').contains('TARGET_DIR=/opt/app\n Where the build is copied to.\n\n  @since 1.0')
assert read('utils').contains(' greet\n Prints a greeting.\n\n  @param name who to greet')

def report = read('report/report.html')
assert report.contains('<b>deploy.sh</b><br /><i> Deploys the application to one environment.')
assert report.contains('<td>TARGET_DIR=/opt/app</td>')
assert report.contains('<b>param : </b>name <b>Description : </b>who to greet<br />')

assert read('deploy.html').count('<tr>') == 4
assert read('utils.html').contains('<td>[@param name who to greet]</td>')

def log = new File(basedir, 'build.log').getText('UTF-8')
assert log.contains('[ERROR] Failed to parse bash script ' + new File(basedir, 'src/main/bin/broken.sh').absolutePath)
assert log.contains('Invalid doc generator implementation [java.lang.String]')
assert log.contains('[WARNING] No documentation blocks found')
