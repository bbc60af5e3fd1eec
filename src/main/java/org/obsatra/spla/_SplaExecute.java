package org.obsatra.spla;

import java.util.ArrayList;

import org.obsatra.spla._Expression.Type;

public class _SplaExecute {
	/**
	 * Start execution
	 * 
	 * @param _class
	 * @throws Exception
	 */
	public static void Execute(_Class _class) throws Exception {
		// declare global variables
		ArrayList<_Object> globalVariableList = new ArrayList<_Object>();

		// get start method
		_Method startMethod = _Util.getSplaMethod(_class, "start");

		// throw exception if start method is missing
		if (startMethod == null)
			throw new Exception("Unable to found Start method in Class " + _class.getClassName());
		// Globals are created only after the start method is found, so a class without one fails
		// before any variable exists.
		initialize(_class, globalVariableList);

		// execute start method
		executeMethod(_class, startMethod, globalVariableList, null);

	}

	/**
	 * initialize global variables
	 * 
	 * @param _class
	 * @param globalVariableList
	 * @throws Exception
	 */
	public static void initialize(_Class _class, ArrayList<_Object> globalVariableList) throws Exception {
		// Only EXPRESSION entries become globals; token 0 is the type, token 1 the name, and the
		// tokens after "=" are evaluated as a variable set inside a method is.
		for (int expressionNum = 0; expressionNum < _class.getExpressionList().size(); expressionNum++) {
			if (_class.getExpressionList().get(expressionNum).getType() == _Expression.Type.EXPRESSION) {
				String type = _class.getExpressionList().get(expressionNum).espressions.get(0).getT();
				if (type.equals("INT") || type.equals("STRING") || type.equals("FLOAT")) {
					globalVariableList.add(new _Object(_class.getExpressionList().get(expressionNum).espressions.get(0).getC(),
							_class.getExpressionList().get(expressionNum).espressions.get(1).getC(),
							SPLAExecuteExpression(_class, _class.getExpressionList().get(expressionNum).getEspressions(),
									new ArrayList<_Object>(), globalVariableList, null)));
				} else {
					throw new Exception("Unable to identify variable " + _class.getExpressionList().get(expressionNum).espressions.get(1).getC());
				}
			}
		}
	}

	/**
	 * Execute the given method
	 * 
	 * @param _class
	 * @param method
	 * @param globalVariableList
	 * @param parameterList
	 * @return
	 * @throws Exception
	 */
	public static Object executeMethod(_Class _class, _Method method, ArrayList<_Object> globalVariableList, ArrayList<_Object> parameterList) throws Exception {
		// variable list for current method which execution is going on
		ArrayList<_Object> variableList = new ArrayList<_Object>();

		// executing expression within that method which is getting called
		// Each call gets a fresh variableList, so a callee never sees the caller's method
		// variables, only the shared globals.
		return executeExpressions(_class, method.getExpressionList(), variableList, globalVariableList, parameterList);

	}

	/**
	 * Execute expressions read from the source code
	 * @param _class
	 * @param expressionList
	 * @param variableList
	 * @param globalVariableList
	 * @param parameterList
	 * @return
	 * @throws Exception
	 */
	public static Object executeExpressions(_Class _class, ArrayList<_Expression> expressionList,
			ArrayList<_Object> variableList, ArrayList<_Object> globalVariableList, ArrayList<_Object> parameterList) throws Exception {
		ArrayList<_Object> localVariableList = new ArrayList<_Object>();
		return executeExpressions(_class, expressionList, variableList, globalVariableList, localVariableList, parameterList);
	}

	/**
	 * This is an overloaded function to main executeExpressions. By this any block of code can be executed
	 * @param _class
	 * @param expressionList
	 * @param variableList
	 * @param globalVariableList
	 * @param localVariableList
	 * @param parameterList
	 * @return
	 * @throws Exception
	 */
	public static Object executeExpressions(_Class _class, ArrayList<_Expression> expressionList,
			ArrayList<_Object> variableList, ArrayList<_Object> globalVariableList,
			ArrayList<_Object> localVariableList, ArrayList<_Object> parameterList) throws Exception {
		// Counts PARAMETER entries in order, so the Nth declared parameter takes the Nth passed
		// value; surplus declarations are skipped with no variable made.
		int parameterIndex = 0;
		// Looping through all expressions which are needed to execute
		for (int j = 0; j < expressionList.size(); j++) {
			// checking each expression type
			Type type = expressionList.get(j).getType();
			// if expression if of If, else type call SPLAIf method
			if (type == Type.IF) {
				Object obj = SPLAIf(_class, (_If) expressionList.get(j).getObject(), variableList, globalVariableList,
						localVariableList);
				// A non-null result from a branch or loop is taken as a return and ends this block
				// at once.
				if(obj !=null){
					return obj;
				}
			}
			// if expression is of For type call SPLAFor method
			else if (type == Type.FOR) {
				Object obj = SPLAFor(_class, (_For) expressionList.get(j).getObject(), variableList, globalVariableList,
						localVariableList);
				if(obj !=null){
					return obj;
				}
			}
			//initializing parameter passed to current method
			else if (type == Type.PARAMETER) {
				_Object parameter = (_Object) expressionList.get(j).getObject();
				if(parameterList != null && parameterIndex<parameterList.size()){
					variableList.add(new _Object(parameter.getType(), parameter.getName(), parameterList.get(parameterIndex).getValue()));
				}
				parameterIndex++;
			} 
			//executing return type statement
			else if (type == Type.RETURN_EXPRESSION) {
				// A RETURN_EXPRESSION not starting with a RETURN token is passed over without
				// effect.
				if (expressionList.get(j).espressions.get(0).getT().equals("RETURN")) {
					return SPLAReturn(_class, expressionList.get(j).espressions, variableList,
							globalVariableList, localVariableList);
				}
			}
			// executing expression type
			else if (type == Type.EXPRESSION) {
				String expType = expressionList.get(j).espressions.get(0).getT();

				// executing print expression
				if (expType.equals("PRINT")) {
					SPLAPrint(_class, expressionList.get(j).espressions, variableList, globalVariableList,
							localVariableList);
				}
				// executing method call
				if (expType.equals("UNKNOWN")) {
					callMethod(_class, expressionList.get(j).espressions, variableList, globalVariableList,
							localVariableList);
				}
				// executing  mathematical expression
				if (expType.equals("INT") || expType.equals("STRING") || expType.equals("FLOAT")) {
					Object value = SPLAExecuteExpression(_class, expressionList.get(j).espressions, variableList,
							globalVariableList, localVariableList);
					// Assigning to a name already in variableList overwrites it; otherwise a new
					// variable is made with token 0 as its type and token 1 as its name.
					boolean found = false;
					for (_Object entry : variableList) {
						if (entry.getName().equals(expressionList.get(j).espressions.get(1).getC())) {
							entry.setValue(value);
							found = true;
							break;
						}
					}
					if(!found){
						variableList.add(new _Object(expressionList.get(j).espressions.get(0).getC(),
								expressionList.get(j).espressions.get(1).getC(), value));
					}
				}
			}
		}
		return null;
	}

	/**
	 * executes the method call contained in the expression, throws if the method does not exist
	 * @param _class
	 * @param espressions
	 * @param variableList
	 * @param globalVariableList
	 * @param localVariableList
	 * @return
	 * @throws Exception
	 */
	public static Object callMethod(_Class _class, ArrayList<_Token> espressions,
			ArrayList<_Object> variableList, ArrayList<_Object> globalVariableList,
			ArrayList<_Object> localVariableList) throws Exception {
		ArrayList<_Object> parameterList = new ArrayList<_Object>();

		// create parameter list for methods
		_Util.getMethodeParamList(2, parameterList, espressions);
		// Getting method name to execute
		String methodName = espressions.get(0).getC();

		// get method
		_Method method = _Util.getSplaMethod(_class, methodName);
		if (method == null) {
			throw new Exception("No method found with name " + methodName);
		}
		// execute  method; a call statement drops the value, an if tests it
		return executeMethod(_class, method, globalVariableList, parameterList);
	}

	/**
	 * if expression execution
	 * @param _class
	 * @param _if
	 * @param variableList
	 * @param globalVariableList
	 * @param localVariableList
	 * @throws Exception 
	 */
	public static Object SPLAIf(_Class _class, _If _if, ArrayList<_Object> variableList, ArrayList<_Object> globalVariableList,
			ArrayList<_Object> localVariableList) throws Exception {
		// The condition is a method call: token 0 names the method, and its return value must be
		// exactly the string "true" or "false".
		Object obj = callMethod(_class, _if.espressions, variableList, globalVariableList, localVariableList);
		//if function get true
		
		if("true".equals(obj)) {
			// The branch runs with the enclosing block's localVariableList, so a loop variable
			// stays in reach; it declares no parameters.
			return executeExpressions(_class, _if.getIfList(), variableList, globalVariableList, localVariableList,
					null);
		}
		//if function get false
		else if("false".equals(obj)) {
			return executeExpressions(_class, _if.getElseList(), variableList, globalVariableList, localVariableList,
					null);
		}
		// Any result other than "true" or "false" runs neither branch.
		return null;
	}

	/**
	 * For expression execution
	 * @param _class
	 * @param _for
	 * @param variableList
	 * @param globalVariableList
	 * @param outerVariableList
	 * @return
	 * @throws Exception
	 */
	public static Object SPLAFor(_Class _class, _For _for, ArrayList<_Object> variableList, ArrayList<_Object> globalVariableList,
			ArrayList<_Object> outerVariableList) throws Exception {
		// get execution from for expression
		ArrayList<_Token> espressions = _for.espressions;
		
		//getting start value of the loop
		int start = Integer.valueOf(espressions.get(3).getC());
		
		//getting end value of the loop
		int end = Integer.valueOf(espressions.get(5).getC());
		
		//creating localVariableList
		ArrayList<_Object> localVariableList = new ArrayList<_Object>();
		// The loop variable sits at index 0 of localVariableList, and the loop below rewrites it
		// each pass, so its place must not shift.
		localVariableList.add(new _Object(espressions.get(0).getC(), espressions.get(1).getC(), espressions.get(3).getC()));
		// the enclosing block's locals follow it, so an outer loop variable stays in reach
		localVariableList.addAll(outerVariableList);
		ArrayList<_Object> parameterList = new ArrayList<_Object>();
		
		//looping through each execession which is for to execute
		for (int i = start; i <= end; i++) {
			localVariableList.get(0).setValue(i + "");
			//execution; a value returned from the body ends the loop and is passed on
			Object obj = executeExpressions(_class, _for.getExpressionList(), variableList, globalVariableList,
					localVariableList, parameterList);
			if (obj != null)
				return obj;
		}
		return null;
	}
	
	/**
	 * Execution of return expression
	 * @param _class
	 * @param espressions
	 * @param variableList
	 * @param globalVariableList
	 * @param localVariableList
	 * @return
	 */
	public static Object SPLAReturn(_Class _class, ArrayList<_Token> espressions, ArrayList<_Object> variableList,
			ArrayList<_Object> globalVariableList, ArrayList<_Object> localVariableList) {
		//getting return type
		String type = _Util.getType(1, espressions, variableList, globalVariableList);
		// Tokens after index 0 are turned into prefix form and evaluated with the type of the
		// value; the type is upper-cased to match the token names.
		return _Util.exeCute(_Util.getPreToken(1, espressions), type.toUpperCase(), variableList, globalVariableList,
				localVariableList);
	}
	
	/**
	 * print expression execution
	 * @param _class
	 * @param espressions
	 * @param variableList
	 * @param globalVariableList
	 * @param localVariableList
	 * @throws Exception 
	 */
	public static void SPLAPrint(_Class _class, ArrayList<_Token> espressions, ArrayList<_Object> variableList,
			ArrayList<_Object> globalVariableList, ArrayList<_Object> localVariableList) throws Exception {
		//get inside method
		int i =1;
		ArrayList<_Token> list = new ArrayList<>();

		//looping through each expression and if expression is method execute it else return 
		while(i<espressions.size()) {
			// A name followed by "<" is taken as a method call inside the print.
			if(espressions.get(i).getT().equals("UNKNOWN") && i + 1 < espressions.size() && espressions.get(i+1).getT().equals("GREATER")) {
				String methodName = espressions.get(i).getC();
				// Skips the name and "<"; getMethodeParamList returns the position where the
				// arguments end.
				i=i+2;
				ArrayList<_Object> parameterList = new ArrayList<_Object>();
				i=_Util.getMethodeParamList(i, parameterList, espressions);
				// get method
				_Method method = _Util.getSplaMethod(_class, methodName);
				if (method == null) {
					throw new Exception("No method found with name " + methodName);
				}

				// execute  method
				Object obj = executeMethod(_class, method, globalVariableList, parameterList);
				// A result that is empty or starts with a letter is quoted so the expression
				// evaluator treats it as text, not as a variable name.
				if((obj+"").isEmpty() || _Util.isAlphabetic((obj+"").charAt(0)+""))
					list.add(new _Token("UNKNOWN", "'"+obj+"'", 99));
				else	
					list.add(new _Token("UNKNOWN", obj+"", 99));
				
			}
			else
				list.add(espressions.get(i));
			i++;
		}
		
		//converting list into correct expression form
		ArrayList<_Token> listp = _Util.getPreFix(list);
		
		//execution of the expression
		String value = (String) _Util.exeCute(listp, "STRING", variableList, globalVariableList, localVariableList);
		// print writes no newline; any line break has to be part of the value.
		System.out.print(value);
	}

	/**
	 * mathematical expression execution
	 * @param _class
	 * @param espressions
	 * @param variableList
	 * @param globalVariableList
	 * @param localVariableList
	 * @return
	 */
	public static Object SPLAExecuteExpression(_Class _class, ArrayList<_Token> espressions,
			ArrayList<_Object> variableList, ArrayList<_Object> globalVariableList,
			ArrayList<_Object> localVariableList) {
		// Tokens from index 3 on follow "type name =" and form the right-hand side, evaluated as
		// the declared type.
		ArrayList<_Token> listp = _Util.getPreToken(3, espressions);
		return _Util.exeCute(listp, espressions.get(0).getT(), variableList, globalVariableList, localVariableList);
	}
}
