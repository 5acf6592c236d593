/*
 * Markers of a doc block. CONTINUATION is a prefix of END, so the order of matching matters.
 */
package com.mivatec.xsuite.xmaven.bash.doc;

public enum DocBlockStructure {
	START("#/**"), CONTINUATION("#*"), END("#*/");
	
	private String keyword;
	
	public String getKeyword() {
		return keyword;
	}

	private DocBlockStructure(String keyword) {
		this.keyword = keyword;
	}
}
