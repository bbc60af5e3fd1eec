/*
 * Helpers for reordering and evaluating expression tokens and for looking up variables and
 * methods. getPreFix reads tokens from right to left, puts operands at the front of its result,
 * and holds operators on a stack until a "(" or the end releases them. exeCute evaluates a list,
 * read left to right with operators before their operands, either by joining text or by float
 * arithmetic, depending on the type given. Variable values come from getValue, which searches the
 * given lists in turn, and getType resolves a name's type in the same way. main runs printPreFix,
 * the String form of getPreFix, on a small sample.
 */
package org.obsatra.spla;

import java.util.ArrayList;
import java.util.Stack;

public class _Util {
	public static void main(String[] s){
		ArrayList<String> list=new ArrayList<String>();
		list.add("'test'");
		list.add("+");
		list.add("'test2'");
		ArrayList<String> listp=printPreFix(list);
		for(String ss:listp){
			System.out.println(ss);
		}
	}
	/**
	 * A quoted token is STRING. Otherwise its name is looked up in variableList and then
	 * globalVariableList, and the first match wins; an unknown name also gives STRING. Unlike
	 * getValue, this method does not search a local list.
	 */
	public static String getType(int i, ArrayList<_Token> espressions,
			ArrayList<_Object> variableList, ArrayList<_Object> globalVariableList) {
		if (espressions.get(i).getC().startsWith("'"))
			return "STRING";
		for (_Object obj : variableList) {
			if (obj.getName().equals(espressions.get(i).getC()))
				return obj.getType();
		}
		for (_Object obj : globalVariableList) {
			if (obj.getName().equals(espressions.get(i).getC()))
				return obj.getType();
		}
		return "STRING";
	}

	/**
	 * Only the tokens from index i to the end are copied into a new list and reordered.
	 */
	public static ArrayList<_Token> getPreToken(int i, ArrayList<_Token> espressions) {
		ArrayList<_Token> list = new ArrayList<_Token>();
		for (; i < espressions.size(); i++) {
			list.add(espressions.get(i));
		}
		return getPreFix(list);
	}
	/**
	 * Each operand is inserted at index 0 by shifting the list up one place. "(" moves the most
	 * recently stacked operator to the front, ")" is dropped, and leftover operators go to the
	 * front last. For main's sample, 'test2' is placed first, then 'test' in front of it, then +
	 * in front: + 'test' 'test2'. Unlike getPreFix, % is not treated as an operator here.
	 */
	public static ArrayList<String> printPreFix(ArrayList<String> list) {
		Stack<String> stack = new Stack<String>();
		ArrayList<String> prefixList = new ArrayList<String>();
		for (int i = list.size()-1; i >=0; i--) {
			String c = list.get(i);
			if (c.equals("+") || c.equals("-") || c.equals("*") || c.equals("/") || c.equals("(")
					|| c.equals(")")) {
				if (c.equals("(")) {
					// a bracket round a single operand has no operator to place
					if (!stack.isEmpty()) {
						String sp = stack.pop();
						prefixList.add(sp);
						for(int k=prefixList.size()-1;k>0;k--){
							prefixList.set(k, prefixList.get(k-1));
						}
						prefixList.set(0, sp);
					}
				} else if (!c.equals(")")) {
					stack.push(c);
				}
			} else {
				prefixList.add(c);
				for(int k=prefixList.size()-1;k>0;k--){
					prefixList.set(k, prefixList.get(k-1));
				}
				prefixList.set(0, c);
			}
		}

		while (!stack.isEmpty()) {
			String sp = stack.pop();

			prefixList.add(sp);
			for(int k=prefixList.size()-1;k>0;k--){
				prefixList.set(k, prefixList.get(k-1));
			}
			prefixList.set(0, sp);
		}
		return prefixList;
	}
	/**
	 * Does the same steps as printPreFix on tokens, comparing their text, and also treats % as an
	 * operator.
	 */
	public static ArrayList<_Token> getPreFix(ArrayList<_Token> list) {
		Stack<_Token> stack = new Stack<_Token>();
		ArrayList<_Token> prefixList = new ArrayList<_Token>();
		for (int i = list.size()-1; i >=0; i--) {
			_Token c = list.get(i);
			if (c.getC().equals("+") || c.getC().equals("-") || c.getC().equals("*") || c.getC().equals("/")|| c.getC().equals("%") || c.getC().equals("(")
					|| c.getC().equals(")")) {
				if (c.getC().equals("(")) {
					if (!stack.isEmpty()) {
						_Token sp = stack.pop();
						prefixList.add(sp);
						for(int k=prefixList.size()-1;k>0;k--){
							prefixList.set(k, prefixList.get(k-1));
						}
						prefixList.set(0, sp);
					}
				} else if (!c.getC().equals(")")) {
					stack.push(c);
				}
			} else {
				prefixList.add(c);
				for(int k=prefixList.size()-1;k>0;k--){
					prefixList.set(k, prefixList.get(k-1));
				}
				prefixList.set(0, c);
			}
		}

		while (!stack.isEmpty()) {
			_Token sp = stack.pop();

			prefixList.add(sp);
			for(int k=prefixList.size()-1;k>0;k--){
				prefixList.set(k, prefixList.get(k-1));
			}
			prefixList.set(0, sp);
		}
		return prefixList;
	}

	/**
	 * Operators are pushed onto the stack, and a pending value is pushed beneath any operator that
	 * follows it. An operand either becomes the pending value or is combined with it using the
	 * operator on top. In the numeric branch, + 1 * 2 3 leaves 1 and * stacked with 2 pending; 3
	 * then gives 6.0, and the saved 1 with + gives 7.0. Results are strings, and numbers appear in
	 * Float form.
	 */
	public static Object exeCute(ArrayList<_Token> list, String type,ArrayList<_Object> variableList, ArrayList<_Object> globalVariableList,
			ArrayList<_Object> localVariableList) {
		if ("STRING".equals(type) || "STR".equals(type)) {
			Stack<String> stack = new Stack<String>();
			String lastNo=null;
			for (int i = 0; i < list.size(); i++) {
				_Token c = list.get(i);	
				if (c.getC().equals("+") || c.getC().equals("-") || c.getC().equals("*") || c.getC().equals("/")
						|| c.getC().equals("%")) {
					if(lastNo!=null){
						stack.push(lastNo);
						lastNo=null;
					}
					stack.push(c.getC());	
				} else {
					// Quoted text loses its quotes, a name starting with a letter is replaced by
					// its value when found, and anything else is used as written. So + a 'b', with
					// a holding x, gives xb.
					String variableValue = c.getC().startsWith("'") ? null : isAlphabetic(c.getC().charAt(0) + "")
								? (String)getValue(c.getC(), variableList, globalVariableList, localVariableList) : null;
					if(lastNo==null){
						if (variableValue != null) {
							lastNo = variableValue;
						} else 
							lastNo = c.getC().startsWith("'") ? removeStartEndChar(c.getC()):variableValue==null?c.getC(): variableValue;	
					}else{
						// Each new operand discards one stacked operator and is appended to the
						// running value; a value left waiting under a bracketed group then goes
						// in front of it, and its operator is discarded.
						stack.pop();
						lastNo = lastNo
									+ (c.getC().startsWith("'") || (!isAlphabetic(c.getC().charAt(0) + "")) ? (c
											.getC().startsWith("'") ? removeStartEndChar(c.getC()) : c.getC())
											: (String) getValue(   c.getC(), variableList,	globalVariableList, localVariableList));
						while (!stack.isEmpty() && !stack.peek().matches("[-+*/%]")) {
							lastNo = stack.pop() + lastNo;
							stack.pop();
						}
					}
				}
				
			}
			if(!stack.isEmpty()){
				lastNo=lastNo+stack.get(stack.size()-1)+stack.get(stack.size()-2);
			}
			return lastNo ;
		}else{
			Stack<String> stack = new Stack<String>();
			String lastNo=null;

			for (int i = 0; i < list.size(); i++) {
				_Token c = list.get(i);	
				if (c.getC().equals("+") || c.getC().equals("-") || c.getC().equals("*") || c.getC().equals("/")
						|| c.getC().equals("%")) {
					if(lastNo!=null){
						stack.push(lastNo);
						lastNo=null;
					}
					stack.push(c.getC());	
				}else{
					String variableValue = c.getC().startsWith("'") ? null
							: (String)getValue(c.getC(), variableList, globalVariableList, localVariableList);	
					if(lastNo==null){
						if (variableValue != null) {
							lastNo = variableValue;
						} else {
							lastNo = c.getC();
						}
					}else{
						// the popped operator is applied to the running value and this operand; a
						// value left waiting under a bracketed group is then applied the same way,
						// on the left of the result
						String operator = stack.pop();
						// Both the running value and each operand must parse as floats. Numbers
						// arrive as their own text because getValue returns text unchanged when it
						// does not start with a letter.
						Float value = new Float(lastNo);
						Float operand = !c.getC().startsWith("'") && isAlphabetic(c.getC().charAt(0) + "")
								? new Float((String) getValue(c.getC(), variableList, globalVariableList,
										localVariableList))
								: new Float(c.getC());
						while (true) {
							lastNo = (operator.equals("-") ? value - operand : operator.equals("*") ? value * operand
									: operator.equals("/") ? value / operand : operator.equals("%") ? value % operand
									: value + operand) + "";
							if (stack.isEmpty() || stack.peek().matches("[-+*/%]"))
								break;
							operand = new Float(lastNo);
							value = new Float(stack.pop());
							operator = stack.pop();
						}
					}
					
				}
				
			}

			if(!stack.isEmpty()){
				lastNo = new Float(stack.get(stack.size()-1)) + "" + new Float(stack.get(stack.size()-2));
			}
			return lastNo ;
		}
	}
	/**
	 * Also true for the empty string, since the pattern allows zero letters. Callers pass a single
	 * character to test whether a token starts with a letter.
	 */
	public static boolean isAlphabetic(String str) {
		if (str != null && str.matches("[a-zA-Z]*")) {
			return true;
		} else {
			return false;
		}
	}
	/**
	 * Text that does not start with a letter, such as a number or a quoted string, is returned
	 * unchanged. Otherwise the first name match is taken from variableList, then the global list,
	 * then the local list, skipping either of the last two when null; null means the name was not
	 * found.
	 */
	public static Object getValue(String variable, ArrayList<_Object> variableList,
			ArrayList<_Object> globalVariableList, ArrayList<_Object> localVariableList) {
		if(!isAlphabetic(variable.charAt(0)+"")) return variable;
		for (_Object obj : variableList) {
			if (obj.getName().equals(variable))
				return obj.getValue();
		}
		if (globalVariableList != null) {
			for (_Object obj : globalVariableList) {
				if (obj.getName().equals(variable))
					return obj.getValue();
			}
		}
		if (localVariableList != null) {
			for (_Object obj : localVariableList) {
				if (obj.getName().equals(variable))
					return obj.getValue();
			}
		}
		return null;
	}
	/**
	 * str needs at least two characters. The first and last are cut off, so 'ab' gives ab; when
	 * the inner text is exactly a backslash followed by n, a newline character is returned
	 * instead.
	 */
	public static String removeStartEndChar(String str) {
		if (str.substring(1, str.length() - 1).equals("\\n"))
			return "\n";
		else
			return str.substring(1, str.length() - 1);
	}
	
	
	
	
	
	/**
	 * Returns the first METHOD entry whose name equals methodName, or null when none matches;
	 * entries of other kinds are skipped.
	 */
	public static _Method getSplaMethod(_Class _class, String methodName) {

		for (int i = 0; i < _class.getExpressionList().size(); i++) {
			if (_class.getExpressionList().get(i).getType() == _Expression.Type.METHOD) {
				_Method method=(_Method) _class.getExpressionList().get(i).getObject();
				if (methodName.equals(method.getMethodName())) {
					return method;
				}
			}

		}
		return null;

	}

	/**
	 * Scans from i. Each COMMA adds the token before it as a parameter, passed as the third
	 * constructor argument with empty strings for the other two. LESS adds the token before it
	 * unless that token is GREATER, which marks an empty list. Returns the index of the LESS, or
	 * the list size if there is none; for GREATER x COMMA y LESS with i just after GREATER, x and
	 * y are added.
	 */
	public static int getMethodeParamList(int i, ArrayList<_Object> parameterList,
			ArrayList<_Token> espressions) {
		while (i < espressions.size()) {
			if (espressions.get(i).getT().equals("LESS")) {
				if (!espressions.get(i - 1).getT().equals("GREATER")) {
					parameterList.add(new _Object("", "", espressions.get(i-1).getC()));
				}
				break;
			} else {
				if (espressions.get(i).getT().equals("COMMA")) {
					parameterList.add(new _Object("", "", espressions.get(i - 1).getC()));
				}
			}
			i++;
		}
		return i;
	}
}
