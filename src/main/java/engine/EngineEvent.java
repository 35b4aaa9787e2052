package engine;

/** An event the render engine reports to its EventListener. */
public class EngineEvent {
}
