/*
 * Turns a token list into one _Class by walking it with a single index that every branch advances
 * itself. Top-level PACKAGE, IMPORT, CLASS and METHOD tokens are matched by kind, and package and
 * import names are built from the texts of UNKNOWN and SEPERATOR tokens up to a semicolon. A
 * method header's type and name pairs become PARAMETER entries. Its body is read by comparing TAB
 * run lengths with the level held in lavel, and IF and FOR blocks are nested by a second count.
 * Statements keep both their joined text and their tokens, and any token kind with no branch is
 * skipped.
 */
package org.obsatra.spla;

import java.util.ArrayList;
import java.util.List;

public class _SplaParse {
	/**
	 * Each branch leaves i on the next unread token, or on a token the final else skips, such as a
	 * colon. lavel holds the length of the latest top-level TAB run and is reset to 0 only after a
	 * method or a class-level statement.
	 */
	public static _Class parse(List<_Token> tokens) throws Exception {
		int i = 0;
		_Class _class = new _Class();
		int lavel = 0;
		while (i < tokens.size()) {
			if ("TAB".equals(tokens.get(i).getT())) {
				// The post-increment moves i one past the first non-TAB token, so the i-- below
				// puts it back on that token; TABs that end the list leave i at the end.
				while (i < tokens.size() && "TAB".equals(tokens.get(i++).getT())) {
					lavel++;
				}
				if (!"TAB".equals(tokens.get(i - 1).getT()))
					i--;
			} else if ("PACKAGE".equals(tokens.get(i).getT())) {
				// Name pieces are joined with nothing between them. Any other kind before the
				// semicolon raises an exception that names the token before it.
				String packageName = "";
				for (i++; i < tokens.size(); i++) {
					if ("SEMICOLON".equals(tokens.get(i).getT())) {
						i++;
						break;
					} else if ("UNKNOWN".equals(tokens.get(i).getT())
							|| "SEPERATOR".equals(tokens.get(i).getT())) {
						packageName += tokens.get(i).getC();
					} else
						throw new Exception("Invalid keyword near " + tokens.get(i - 1).getC() + " "
								+ tokens.get(i - 1).getT());
				}
				_class.setPackageName(packageName);
			} else if ("IMPORT".equals(tokens.get(i).getT())) {
				String packageName = "";
				_Class _classTemp;
				// The import's name goes into a fresh _Class, which is added as IMPORT_CLASS even
				// when the list ends before a semicolon; in that case its name is never set.
				for (i++, _classTemp = new _Class(); i < tokens.size(); i++) {
					if ("SEMICOLON".equals(tokens.get(i).getT())) {
						_classTemp.setPackageName(packageName);
						i++;
						break;
					} else if ("UNKNOWN".equals(tokens.get(i).getT())
							|| "SEPERATOR".equals(tokens.get(i).getT())) {
						packageName += tokens.get(i).getC();
					} else
						throw new Exception("Invalid keyword near " + tokens.get(i - 1).getC() + " "
								+ tokens.get(i - 1).getT());
				}
				
				_class.getExpressionList().add(new _Expression(_Expression.Type.IMPORT_CLASS, _classTemp));
			} else if ("CLASS".equals(tokens.get(i).getT())) {
				// The pre-increment moves i onto the class name, which must be UNKNOWN and be
				// followed by a colon. The i++ below leaves i on that colon for the final else to
				// skip.
				if (!"UNKNOWN".equals(tokens.get(++i).getT()))
					throw new Exception("Invalid keyword near " + tokens.get(i - 1).getC() + " "
							+ tokens.get(i - 1).getT());
				if (!"COLLON".equals(tokens.get(i + 1).getT()))
					throw new Exception("Expected : found " + tokens.get(i + 1).getC() + " near " + tokens.get(i).getC());
				_class.setClassName(tokens.get(i).getC());
				i++;
			} else if ("METHOD".equals(tokens.get(i).getT())) {
				i++;
				_Method _method = new _Method();
				_class.getExpressionList().add(new _Expression(_Expression.Type.METHOD, _method));
				// The name may be UNKNOWN or START and must be followed by GREATER, which opens
				// the parameter list. The METHOD entry is already in the class before these checks
				// run.
				if (!"UNKNOWN".equals(tokens.get(i).getT()) && !"START".equals(tokens.get(i).getT()))
					throw new Exception("dInvalid keyword " + tokens.get(i).getT() + " " + tokens.get(i).getC()
							+ " near " + tokens.get(i - 1).getC() + " " + tokens.get(i - 1).getT());
				if (!"GREATER".equals(tokens.get(i + 1).getT()))
					throw new Exception("Expected < found " + tokens.get(i + 1).getC() + " near " + tokens.get(i).getC());
				_method.setMethodName(tokens.get(i).getC());
				int methodLavel = 0;
				// i now sits on GREATER. For name GREATER int a COMMA int b LESS COLLON, each pass
				// steps i to the type, then the name, then the separator. A COMMA starts another
				// pass from that comma, and LESS ends the loop with i on it, which is also where
				// the empty-list case stops.
				i++;
				// parameters: type name pairs separated by commas, closed by "<:"
				while (i < tokens.size()) {
					// LESS right after the opening GREATER ends an empty parameter list; LESS must be
					// followed by a colon.
					if ("GREATER".equals(tokens.get(i).getT()) && "LESS".equals(tokens.get(i + 1).getT())) {
						i++;
						if (!"COLLON".equals(tokens.get(i + 1).getT()))
							throw new Exception("Expected : found " + tokens.get(i + 1).getC() + " near "
									+ tokens.get(i).getC());
						break;
					}
					_Object _object = new _Object();
					i++;
					_object.setType(tokens.get(i).getC());
					i++;
					_object.setName(tokens.get(i).getC());
					_method.getExpressionList().add(new _Expression(_Expression.Type.PARAMETER, _object));
					i++;
					if (!"LESS".equals(tokens.get(i).getT()) && !"COMMA".equals(tokens.get(i).getT())) {
						throw new Exception("Invalid keyword " + tokens.get(i).getC() + " near " + tokens.get(i - 1).getC() + " " + tokens.get(i - 1).getT());
					}
					if ("LESS".equals(tokens.get(i).getT())) {
						if (!"COLLON".equals(tokens.get(i + 1).getT()))
							throw new Exception("Expected : found " + tokens.get(i + 1).getC() + " near "
									+ tokens.get(i).getC());
					}
					if ("COMMA".equals(tokens.get(i).getT()))
						continue;
					break;
				}
				// Body loop: i starts on LESS and steps past it and the colon, since neither kind
				// has a branch. methodLavel counts the current TAB run. A run no deeper than the
				// header's lavel ends the body, and i is moved back methodLavel tokens; that is
				// the run's first TAB when the count began at 0, so the outer loop reads the run
				// again.
				methodLavel = 0;
				for (; i < tokens.size(); i++) {
					if ("TAB".equals(tokens.get(i).getT())) {
						while (i < tokens.size() && "TAB".equals(tokens.get(i++).getT())) {
							methodLavel++;
						}
						i--;
						if (methodLavel <= lavel) {
							i-=methodLavel;
							break;
						}
					}
					if ("IF".equals(tokens.get(i).getT())) {

						// An IF is accepted only on a line indented deeper than the method header.
						// Its condition text joins every token up to the colon with no spaces, and
						// those same tokens are kept as the condition list.
						if (methodLavel > lavel) {
							int ifLavel = 0;
							_If _if = new _If();
							_method.getExpressionList().add(new _Expression(_Expression.Type.IF, _if));
							String exp = "";
							ArrayList<_Token> conditionList = new ArrayList<_Token>();
							i++;
							for (; i < tokens.size(); i++) {
								if ("COLLON".equals(tokens.get(i).getT())) {
									_if.setCondition(exp);
									_if.setEspressions(conditionList);
									i++;
									break;
								} else {
									exp += tokens.get(i).getC();
									conditionList.add(tokens.get(i));
								}
							}

							// ifLavel counts a TAB run and is reset to 0 by a semicolon, an ELSE
							// or a finished statement. After a run, i is put back on its last TAB,
							// so the loop's i++ lands on the first token after it. With the IF at
							// one TAB, lines at two TABs stay in the block, an ELSE at one TAB
							// continues it, and any other line at one TAB ends it.
							boolean ifBlock = true;
							boolean elseBlock = false;
							for (; i < tokens.size(); i++) {
								if ("TAB".equals(tokens.get(i).getT())) {
									while (i < tokens.size() && "TAB".equals(tokens.get(i++).getT())) {
										ifLavel++;
									}
									// TABs that end the list end the block.
									if ("TAB".equals(tokens.get(i - 1).getT()))
										break;
									i -= 2;
									if (ifLavel < methodLavel)
										break;
									else if (ifLavel == methodLavel) {
										if (!"ELSE".equals(tokens.get(i + 1).getT()))
											break;
									}
								} else if ("SEMICOLON".equals(tokens.get(i).getT())) {
									ifLavel = 0;
								} else if ("ELSE".equals(tokens.get(i).getT())) {
									ifBlock = false;
									elseBlock = true;
									ifLavel = 0;
								} else if ("UNKNOWN".equals(tokens.get(i).getT())
										|| "STRING".equals(tokens.get(i).getT())
										|| "INT".equals(tokens.get(i).getT())
										|| "PRINT".equals(tokens.get(i).getT())
										|| "RETURN".equals(tokens.get(i).getT())) {
									// Statements are routed to the if-list until ELSE is seen,
									// then to the else-list; one starting with RETURN is a return.
									if (!ifBlock && !elseBlock) {
										throw new Exception("Invalid keyword " + tokens.get(i).getC() + " expected :");
									} else {
										exp = "";
										conditionList = new ArrayList<_Token>();
										// Every token gets a space in front of it, so the text
										// starts with a space. i stops on the semicolon, and the
										// enclosing loop's i++ passes it.
										for (; i < tokens.size(); i++) {
											if ("SEMICOLON".equals(tokens.get(i).getT())) {
												break;
											}
											exp += " " + tokens.get(i).getC();
											conditionList.add(tokens.get(i));
										}
										ifLavel = 0;
										_Expression.Type expType = "RETURN".equals(conditionList.get(0).getT())
												? _Expression.Type.RETURN_EXPRESSION : _Expression.Type.EXPRESSION;
										if (ifBlock) {
											_if.getIfList()
													.add(new _Expression(expType, exp, conditionList));
										} else if (elseBlock) {
											_if.getElseList()
													.add(new _Expression(expType, exp, conditionList));
										}
									}
								}
							}
							// A block ended by a shallower run also ends the method body, which
							// leaves i on that run's last TAB for the outer loop.
							if (ifLavel < methodLavel)
								break;
						} else {
							throw new Exception("Invalid indent found if should not be out sideof method  near "
									+ tokens.get(i).getC());
						}
					} else if ("FOR".equals(tokens.get(i).getT())) {
						// FOR follows the IF layout but keeps a single statement list; an ELSE at
						// the FOR's own level keeps the block open, and the ELSE token itself is
						// skipped. The token right after FOR goes into the condition token list
						// but not into the condition text, which joins only the tokens after it up
						// to the colon.
						if (methodLavel > lavel) {

							int ifLavel = 0;
							i++;
							_For _for = new _For();
							_method.getExpressionList().add(new _Expression(_Expression.Type.FOR, _for));
							String exp = "";
							ArrayList<_Token> conditionList = new ArrayList<_Token>();
							conditionList.add(tokens.get(i));
							i++;
							for (; i < tokens.size(); i++) {
								if ("COLLON".equals(tokens.get(i).getT())) {
									_for.setCondition(exp);
									_for.setEspressions(conditionList);
									i++;
									break;
								} else {
									exp += tokens.get(i).getC();
									conditionList.add(tokens.get(i));
								}

							}

							for (; i < tokens.size(); i++) {
								if ("TAB".equals(tokens.get(i).getT())) {
									while (i < tokens.size() && "TAB".equals(tokens.get(i++).getT())) {
										ifLavel++;
									}
									if ("TAB".equals(tokens.get(i - 1).getT()))
										break;
									i -= 2;
									if (ifLavel < methodLavel)
										break;
									else if (ifLavel == methodLavel) {
										if (!"ELSE".equals(tokens.get(i + 1).getT()))
											break;
									}
								} else if ("SEMICOLON".equals(tokens.get(i).getT())) {
									ifLavel = 0;
								} else if ("UNKNOWN".equals(tokens.get(i).getT())
										|| "STRING".equals(tokens.get(i).getT())
										|| "INT".equals(tokens.get(i).getT())
										|| "PRINT".equals(tokens.get(i).getT())
										|| "RETURN".equals(tokens.get(i).getT())) {

									exp = "";
									conditionList = new ArrayList<_Token>();
									for (; i < tokens.size(); i++) {
										if ("SEMICOLON".equals(tokens.get(i).getT())) {
											break;
										}
										exp += " " + tokens.get(i).getC();
										conditionList.add(tokens.get(i));
									}
									ifLavel = 0;
									_Expression.Type expType = "RETURN".equals(conditionList.get(0).getT())
											? _Expression.Type.RETURN_EXPRESSION : _Expression.Type.EXPRESSION;
									_for.getExpressionList().add(new _Expression(expType, exp, conditionList));
									
								}
							}
							// Here i is also moved one token further back, before that run's last
							// TAB, before the method body ends.
							if (ifLavel < methodLavel) {
								i--;
								break;
							}

						} else {
							throw new Exception("Invalid indent found For should not be out sideof method  near "
									+ tokens.get(i).getC());
						}

					} else if ("RETURN".equals(tokens.get(i).getT())) {
						// A RETURN at body level keeps its own text at the front of the joined
						// text. i stops on the semicolon.
						String returnExp = tokens.get(i).getC();
						ArrayList<_Token> conditionList = new ArrayList<_Token>();
						conditionList.add(tokens.get(i));
						i++;
						for (; i < tokens.size(); i++) {
							if ("SEMICOLON".equals(tokens.get(i).getT())) {
								break;

							} else {
								returnExp += " " + tokens.get(i).getC();
								conditionList.add(tokens.get(i));
							}

						}
						_method.getExpressionList().add(new _Expression(_Expression.Type.RETURN_EXPRESSION, returnExp, conditionList));
						// Resetting the count makes the next line's TAB run be measured from 0.
						methodLavel = 0;
					} else if ("UNKNOWN".equals(tokens.get(i).getT())
							|| "STRING".equals(tokens.get(i).getT()) || "INT".equals(tokens.get(i).getT())
							|| "PRINT".equals(tokens.get(i).getT())) {
						String exp = tokens.get(i).getC();
						ArrayList<_Token> tlist = new ArrayList<_Token>();
						tlist.add(tokens.get(i));
						i++;
						for (; i < tokens.size(); i++) {
							if ("SEMICOLON".equals(tokens.get(i).getT())) {
								break;

							} else {
								exp += " " + tokens.get(i).getC();
								tlist.add(tokens.get(i));
							}

						}
						_method.getExpressionList().add(new _Expression(_Expression.Type.EXPRESSION, exp, tlist));
						// Reset for the same reason as after a RETURN.
						methodLavel = 0;
					}
				}
				lavel=0;
			} else if ("UNKNOWN".equals(tokens.get(i).getT()) || "STRING".equals(tokens.get(i).getT())
					|| "INT".equals(tokens.get(i).getT())) {
				
				// A class-level statement is collected up to the semicolon, and the i++ after the
				// loop steps past that semicolon.
				String exp = "";
				ArrayList<_Token> conditionList = new ArrayList<_Token>();
				exp = tokens.get(i).getC();
				conditionList.add(tokens.get(i));
				i++;
				for (; i < tokens.size(); i++) {

					if ("SEMICOLON".equals(tokens.get(i).getT())) {
						break;
					} else {
						exp += " " + tokens.get(i).getC();
						conditionList.add(tokens.get(i));
					}
				}
				i++;
				_class.getExpressionList().add(new _Expression(_Expression.Type.EXPRESSION, exp, conditionList));
				lavel=0;
			} else
				i++;

		}
		// An empty package name is rejected only here, after the whole list has been read.
		if(_class.getPackageName().isEmpty())
			throw new Exception("Package not found pleas use % to declare package");
		return _class;
	}
	
}
