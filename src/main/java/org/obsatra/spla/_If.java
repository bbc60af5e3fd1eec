/*
 * Branch data used by _SplaExecute.SPLAIf: espressions is run as a method call; ifList runs when
 * it returns the string "true", elseList when "false", and neither otherwise.
 */
package org.obsatra.spla;

import java.util.ArrayList;

public class _If {
	String condition;
	ArrayList<_Token> espressions;
	ArrayList<_Expression> ifList = new ArrayList<_Expression>();
	/**
	 * Starts empty, so an if without an else runs nothing on "false".
	 */
	ArrayList<_Expression> elseList = new ArrayList<_Expression>();

	public String getCondition() {
		return condition;
	}

	public void setCondition(String condition) {
		this.condition = condition;
	}

	public ArrayList<_Expression> getIfList() {
		return ifList;
	}

	public void setIfList(ArrayList<_Expression> ifList) {
		this.ifList = ifList;
	}

	public ArrayList<_Expression> getElseList() {
		return elseList;
	}

	public void setElseList(ArrayList<_Expression> elseList) {
		this.elseList = elseList;
	}

	public ArrayList<_Token> getEspressions() {
		return espressions;
	}

	public void setEspressions(ArrayList<_Token> espressions) {
		this.espressions = espressions;
	}
}
