package utility;

/**
 * Element type of the games' AnimationManager arrays.
 */
public class AnimationHandler {
}
