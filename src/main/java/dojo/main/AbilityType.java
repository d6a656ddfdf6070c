/*
 * Fixed set of ability categories, each printing as its lowercase word.
 */
package dojo.main;

public enum AbilityType {

	CLICK("click"), FALL("fall"), HIT("hit"), KILL("kill"), SNEAK("sneak"), OTHER("other");
	
	String type;
	
	private AbilityType(String s) {
		this.type = s;
	}
	
	@Override
	public String toString() {
		return type;
		
	}

}
