/*
 * Loop data used by _SplaExecute.SPLAFor: espressions tokens 0 and 1 give the loop variable's type
 * and name, tokens 3 and 5 the start and inclusive end; expressionList runs once per value.
 */
package org.obsatra.spla;

import java.util.ArrayList;

public class _For {
	String condition;
	ArrayList<_Token> espressions;
	ArrayList<_Expression> expressionList = new ArrayList<_Expression>();

	public String getCondition() {
		return condition;
	}

	public void setCondition(String condition) {
		this.condition = condition;
	}

	public ArrayList<_Expression> getExpressionList() {
		return expressionList;
	}

	public void setExpressionList(ArrayList<_Expression> expressionList) {
		this.expressionList = expressionList;
	}

	public ArrayList<_Token> getEspressions() {
		return espressions;
	}

	public void setEspressions(ArrayList<_Token> espressions) {
		this.espressions = espressions;
	}
}
