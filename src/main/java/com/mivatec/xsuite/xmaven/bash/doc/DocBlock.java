package com.mivatec.xsuite.xmaven.bash.doc;

import java.util.ArrayList;
import java.util.List;

/**
 * One documentation block: the declaration it documents, its description and its block tags.
 */
public class DocBlock {

	private String target;

	private StringBuilder description = new StringBuilder();

	private List<Annotation> annotations = new ArrayList<>();

	public String getTarget() {
		return target;
	}

	public void setTarget(String target) {
		this.target = target;
	}

	public String getDescription() {
		return description.toString();
	}

	public void appendToDescription(String line) {
		description.append(line);
	}

	public List<Annotation> getAnnotations() {
		return annotations;
	}

	/**
	 * The first word of the tag text is the value, the rest of it the description.
	 */
	public void addAnnotation(String tagName, String tagText) {
		String[] words = tagText.trim().split("\\s+", 2);
		annotations.add(new Annotation(tagName, words[0], words.length > 1 ? words[1] : ""));
	}

	/**
	 * Block tag such as "@param name the user's name": key "param", value "name".
	 */
	public static class Annotation {

		private String key;

		private String value;

		private String description;

		public Annotation(String key, String value, String description) {
			this.key = key;
			this.value = value;
			this.description = description;
		}

		public String getKey() {
			return key;
		}

		public String getValue() {
			return value;
		}

		public String getDescription() {
			return description;
		}

		@Override
		public String toString() {
			return ("@" + key + " " + value + " " + description).trim();
		}
	}
}
