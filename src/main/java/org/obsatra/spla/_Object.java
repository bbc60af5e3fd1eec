package org.obsatra.spla;

/**
 * A variable or a method parameter; value holds either raw text or an evaluated result.
 */
public class _Object {
	String type, name;
	Object value;

	/**
	 * Leaves type, name and value null until the setters fill them.
	 */
	_Object() {
	}

	_Object(String type, String name, Object value) {
		this.type = type;
		this.name = name;
		this.value = value;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Object getValue() {
		return value;
	}

	public void setValue(Object value) {
		this.value = value;
	}
}
