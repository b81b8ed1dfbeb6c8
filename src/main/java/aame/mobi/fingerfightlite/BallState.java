/*
 * States a Ball moves through. Each new Ball starts as disshow.
 */
package aame.mobi.fingerfightlite;

enum BallState {
	disshow,show,click
}
