/*
 * Holds only the GameLogic passed to its constructor.
 */
package Lez.And.V0610;

public class Act02 {
	GameLogic gameLogic;
	public Act02(GameLogic gl){
		gameLogic = gl;
	}
}
