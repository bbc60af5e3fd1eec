package org.obsatra.spla;

import java.util.ArrayList;

/**
 * A parsed method: its parameters and body statements, in source order, in expressionList.
 */
public class _Method {
	String methodName;
	ArrayList<_Expression> expressionList = new ArrayList<_Expression>();

	public String getMethodName() {
		return methodName;
	}

	public void setMethodName(String methodName) {
		this.methodName = methodName;
	}

	/**
	 * Returns the list itself, so callers add parameters and statements to it directly.
	 */
	public ArrayList<_Expression> getExpressionList() {
		return expressionList;
	}
}
