package dojo.main;

/**
 * toInt gives how many times DojoAbility lists an ability's name under "abilities".
 */
public enum Rarity {

	COMMON(3), RARE(2);
	
	int amount;
	
	private Rarity(int i) {
		this.amount = i;
	}
	
	public int toInt() {
		return amount;
		
	}

}
