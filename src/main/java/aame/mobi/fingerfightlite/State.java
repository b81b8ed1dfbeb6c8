/*
 * Holds process-wide static settings and game data shared between activities, so values persist
 * across activity restarts within the process.
 */
package aame.mobi.fingerfightlite;

import java.util.ArrayList;

public class State {

	/**
	 * Integer codes for the language choice, running from 0 to 12.
	 */
	public interface Lang {

		final static int japan = 0;
		final static int korea = 1;
		final static int china = 2;
		final static int spain = 3;
		final static int taiwan = 4;
		final static int american = 5;
		final static int france = 6;
		final static int germany = 7;
		final static int malaysia = 8;
		final static int russia = 9;
		final static int vietnam = 10;
		final static int dutch = 11;
		final static int italy = 12;
	}

	/**
	 * Landscape screen size in pixels. StartGameView scales its layout from these, so while both
	 * are 0 its label has zero size.
	 */
	public static int LScreenwidthPixels = 0;
	public static int LScreenheightPixels = 0;

	/**
	 * Holds one of the Lang codes.
	 */
	public static int LanguageSet = Lang.taiwan;
	public static boolean[] ActorBool = new boolean[4];
	public static ArrayList<Integer> ActorScore = new ArrayList<Integer>();
	public static ArrayList<Integer> ActorList = new ArrayList<Integer>();

	public static ArrayList<Integer> WhichList = new ArrayList<Integer>();
	public static ArrayList<Integer> WhoWin = new ArrayList<Integer>();
	public static ArrayList<Integer> WhoLose = new ArrayList<Integer>();

	public static int[] Select = new int[8];
	public static int SelectCount = 8;
	public static int SelectAllCount = 8;
	public static boolean trialMode = true;
	/**
	 * Multiplier on base text sizes, as in 160 × TextSize in StartGameView.
	 */
	public static float TextSize = 1;
}
