package app.tracking.events;

public class ErrorReporter {
}
