/*
 * Runs as a Maven report goal that documents bash scripts. executeReport walks every configured
 * file set, or src/main/bin when none is set. For each included script it reads the text as UTF-8
 * and drains a DocBlockIterator into a list of DocBlocks. It then hands that list to a freshly
 * reflected DocGenerator through a DocGeneratorContext, which also carries the template, the
 * script's base name, the output page in the site directory and the report sink. A failure on one
 * script is logged and the loop moves on to the next script.
 */
package com.mivatec.xsuite.xmaven.bash.doc;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.maven.doxia.sink.Sink;
import org.apache.maven.execution.MavenSession;
import org.apache.maven.plugins.annotations.Component;
import org.apache.maven.plugins.annotations.Mojo;
import org.apache.maven.plugins.annotations.Parameter;
import org.apache.maven.project.MavenProject;
import org.apache.maven.reporting.AbstractMavenReport;
import org.apache.maven.reporting.MavenReportException;
import org.apache.maven.shared.model.fileset.FileSet;
import org.apache.maven.shared.model.fileset.util.FileSetManager;

/**
 * Generates documentation for bash functions
 */
@Mojo(name = "doc")
public class BashDocMojo extends AbstractMavenReport {

	@Component
	private MavenProject mavenProject;

	@Component
	private MavenSession mavenSession;

    /**
     * Fully qualified name of the generator class. It is loaded reflectively once per script, so
     * it needs a public no-argument constructor and must implement DocGenerator.
     */
    @Parameter(property = "docGeneratorClassName")
    private String docGeneratorClassName = DefaultDocPageGenerator.class.getName();

	@Parameter
	private File docPageTemplate;

    /**
     * Each script's output page is placed directly in this directory.
     */
    @Parameter(defaultValue = "${project.build.directory}/site")
    private File siteDirectory;

	public List<FileSet> getFileSets() {
		return fileSets;
	}

	public void setFileSets(List<FileSet> fileSets) {
		this.fileSets = fileSets;
	}

	@Parameter
	private List<FileSet> fileSets = new ArrayList<>();

	@Parameter(property = "destDir", defaultValue = "report")
	private String destDir;

	@Override
	public String getOutputName() {
		// With the default destDir this yields report/report.
		return destDir + "/report";
	}

	@Override
	public String getName(Locale locale) {
		return "Bash Maven Report";
	}

	@Override
	public String getDescription(Locale locale) {
		return "Documentation for Bash Functions and Constants";
	}

    public void setDocGeneratorClassName(String docGeneratorClassName) {
        this.docGeneratorClassName = docGeneratorClassName;
    }

	@Override
	protected void executeReport(Locale locale) throws MavenReportException {
		FileSetManager fileSetManager = new FileSetManager();
		List<DocBlock> docBlocks = new ArrayList<>();
		// Must run before the loop so that an unconfigured build still scans src/main/bin.
		addDefaultFileSetIfNotConfigured();
		for (FileSet fileSet : this.fileSets) {
			String[] includedFiles = fileSetManager.getIncludedFiles(fileSet);
			for (int i = 0; i < includedFiles.length; i++) {
				File includedFile = new File(fileSet.getDirectory(), includedFiles[i]);
				try {
					List<DocBlock> scriptDocBlocks = generateDoc(includedFile);
					docBlocks.addAll(scriptDocBlocks);
					Sink sink = getSink();
					DocGenerator docGenerator = getDocGenerator();
					DocGeneratorContext context = new DocGeneratorContext();
					context.setDocBlocks(scriptDocBlocks);
					context.setPageTemplate(docPageTemplate);
					// String.replace removes every ".sh" in the name, not only the suffix, for
					// example deploy.sh gives deploy.
					context.setFileName(includedFile.getName().replace(".sh", ""));
					context.setOutputPage(new File(siteDirectory, context.getFileName()));
					context.setSink(sink);
					docGenerator.generate(context);
				} catch (Exception e) {
					// Also catches InvalidDocBlockStructure and the RuntimeException from
					// getDocGenerator, so one bad script or generator setting is logged and the
					// remaining scripts still run. A parse failure adds none of that script's
					// blocks. A generator failure comes after addAll, so those blocks still count.
					getLog().error("Failed to parse bash script " + includedFile.getAbsolutePath(), e);
				}
			}
		}
		// Counts blocks across all scripts, including scripts whose page generation failed
		// afterwards.
		if (docBlocks.isEmpty()) {
			getLog().warn("No documentation blocks found");
		}
	}

	private void addDefaultFileSetIfNotConfigured() {
		if (fileSets.isEmpty()) {
			FileSet fileSet = new FileSet();
			fileSet.setDirectory("src/main/bin");
			fileSets.add(fileSet);
		}
	}

	private DocGenerator getDocGenerator() {
		try {
		    Object newInstance = Class.forName(docGeneratorClassName).newInstance();
		    if(!(newInstance instanceof DocGenerator)) {
		        throw new RuntimeException(String.format("Invalid doc generator implementation [%s]."
                        + "Doc generator shall implement [%s] interface ",
                        docGeneratorClassName,
                        DocGenerator.class.getName()));
            }
			return (DocGenerator) newInstance;
		} catch (InstantiationException | IllegalAccessException | ClassNotFoundException e) {
			// Reflection failures are rethrown unchecked, so executeReport's per-script catch logs
			// them.
			throw new RuntimeException(e);
		}

	}

	public List<DocBlock> generateDoc(File bashScript) throws IOException {
		List<DocBlock> docs = new ArrayList<>();
		String contents = getBashScriptContents(bashScript);
		DocBlockIterator blockIterator = new DocBlockIterator(contents);
		// hasNext advances to the next block and stages it, so it must be called exactly once
		// before each next. An InvalidDocBlockStructure from any malformed block aborts the whole
		// file.
		while (blockIterator.hasNext()) {
			DocBlock docBlock = blockIterator.next();
			docs.add(docBlock);
		}
		return docs;
	}

	private String getBashScriptContents(File bashScript) throws IOException {
		return new String(Files.readAllBytes(bashScript.toPath()), StandardCharsets.UTF_8);
	}

}
