/*
 * Wraps a list of parsed expressions, created empty so getExpressionList returns a usable list
 * until it is replaced.
 */
package org.obsatra.spla;

import java.util.ArrayList;

public class _Print {

	ArrayList<_Expression> expressionList = new ArrayList<_Expression>();

	public ArrayList<_Expression> getExpressionList() {
		return expressionList;
	}

	public void setExpressionList(ArrayList<_Expression> expressionList) {
		this.expressionList = expressionList;
	}

}
