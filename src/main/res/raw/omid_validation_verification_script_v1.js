// placeholder script
