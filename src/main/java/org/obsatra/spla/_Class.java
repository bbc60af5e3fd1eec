/*
 * Holds the result of parsing one source file: its top-level expressions plus package, class and
 * access names. _SplaExecute.initialize turns each EXPRESSION entry in expressionList into a
 * global variable, taking token 0 as the type and token 1 as the name.
 */
package org.obsatra.spla;

import java.util.ArrayList;

public class _Class {
	ArrayList<_Expression> expressionList = new ArrayList<_Expression>();
	/**
	 * The names start as empty strings, so an error message built from getClassName shows nothing
	 * rather than null when no name was set.
	 */
	String startMethodeName = "", packageName = "", className = "", accessName = "";

	public ArrayList<_Expression> getExpressionList() {
		return expressionList;
	}

	public void setExpressionList(ArrayList<_Expression> expressionList) {
		this.expressionList = expressionList;
	}

	public String getStartMethodeName() {
		return startMethodeName;
	}

	public void setStartMethodeName(String startMethodeName) {
		this.startMethodeName = startMethodeName;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public String getAccessName() {
		return accessName;
	}

	public void setAccessName(String accessName) {
		this.accessName = accessName;
	}
}
